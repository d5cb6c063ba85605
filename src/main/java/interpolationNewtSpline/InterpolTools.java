package interpolationNewtSpline;

import bigBruch.BigBruch;

import formatiereDatenausgabe.DatenZuString;

/**
 * Newtonsches Interpolationspolynom: dividierte Differenzen, dezimal oder als exakte Brueche.
 */
public class InterpolTools {

	static int nkStellen = 5;

	public static void setNkStellen(int nk) {
		nkStellen = nk;
	}

	/** Koeffizienten c0 ... c(n-1) der Newtonform (dividierte Differenzen) */
	public static double[] interpolNewton(double[] x, double[] y) {
		double[] c = y.clone();
		for (int j = 1; j < c.length; j++) {
			for (int i = c.length - 1; i >= j; i--) c[i] = (c[i] - c[i - 1]) / (x[i] - x[i - j]);
		}
		return c;
	} // end of interpolNewton

	public static BigBruch[] interpolNewtonBruch(double[] x, double[] y) {
		BigBruch[] c = new BigBruch[y.length];
		for (int i = 0; i < c.length; i++) c[i] = new BigBruch(y[i]);
		for (int j = 1; j < c.length; j++) {
			for (int i = c.length - 1; i >= j; i--)
				c[i] = c[i].subtrahiere(c[i - 1]).dividiere(new BigBruch(x[i]).subtrahiere(new BigBruch(x[i - j])));
		}
		return c;
	} // end of interpolNewtonBruch

	/** dasselbe Polynom in Normalform, [0] ist das Absolutglied */
	public static double[] interpolNewtonZuNormal(double[] c, double[] x) {
		double[] p = new double[c.length];
		for (int k = c.length - 1; k >= 0; k--) {		// p = p·(x - x[k]) + c[k]
			for (int i = c.length - 1; i > 0; i--) p[i] = p[i - 1] - x[k] * p[i];
			p[0] = c[k] - x[k] * p[0];
		}
		return p;
	} // end of interpolNewtonZuNormal

	/** newtonForm: c0 + c1·(x - x0) + ...; sonst Normalform, hoechste Potenz zuerst */
	public static String sInterpol(double[] koeff, double[] x, boolean newtonForm) {
		if (!newtonForm) return DatenZuString.polynomZuString(koeff, 0, koeff.length - 1, 0, nkStellen);
		String s = "", faktor = "";
		for (int i = 0; i < koeff.length; i++) {
			s = DatenZuString.summandAnhaengen(s, DatenZuString.formatStr(koeff[i], nkStellen), faktor);
			faktor += DatenZuString.potenzZuString(DatenZuString.xMinusZuString(x[i], DatenZuString.formatStr(x[i], nkStellen)), 1);
		}
		return s;
	} // end of sInterpol

	/** die Newtonform mit Bruechen (die Aufrufer verlangen nur sie) */
	public static String sInterpolBr(BigBruch[] c, double[] x, boolean newtonForm) {
		String s = "", faktor = "";
		for (int i = 0; i < c.length; i++) {
			s = DatenZuString.summandAnhaengen(s, c[i].brZuString(), faktor);
			faktor += DatenZuString.potenzZuString(DatenZuString.xMinusZuString(x[i], new BigBruch(x[i]).brZuString()), 1);
		}
		return s;
	} // end of sInterpolBr
}
