package polynomTools;

import bigBruch.BigBruch;

import java.util.Arrays;

/**
 * Funktionswerte von Polynomen, Newton-Interpolationspolynomen und Spline-Stuecken (Horner-Schema).
 */
public class PolynomTools {

	/** Summe a[i]·(x - x0)^i, a[0] ist das Absolutglied */
	public static double fPolynom(double[] a, double x, double x0) {
		double erg = 0.0;
		for (int i = a.length - 1; i >= 0; i--) erg = erg * (x - x0) + a[i];
		return erg;
	}

	/** c0 + c1·(x - x0) + c2·(x - x0)·(x - x1) + ... */
	public static double fInterpolNewton(double[] c, double x, double[] datX) {
		double erg = 0.0;
		for (int i = c.length - 1; i >= 0; i--) erg = erg * (x - datX[i]) + c[i];
		return erg;
	}

	public static BigBruch fInterpolNewtonBru(BigBruch[] c, double x, double[] datX) {
		BigBruch bx = new BigBruch(x);
		BigBruch erg = new BigBruch(0);
		for (int i = c.length - 1; i >= 0; i--) erg = erg.multipliziere(bx.subtrahiere(new BigBruch(datX[i]))).addiere(c[i]);
		return erg;
	}

	/** Spline-Stueck nr: Polynom in Potenzen von (x - datX[nr]) */
	public static double fSpline(double[][] s, int nr, double x, double[] datX) {
		return fPolynom(s[nr], x, datX[nr]);
	}

	public static BigBruch fSplineBru(BigBruch[][] s, int nr, double x, double[] datX) {
		double[] xi = new double[s[nr].length];		//Newtonform mit lauter gleichen Stuetzstellen: Potenzen von (x - xi)
		Arrays.fill(xi, datX[nr]);
		return fInterpolNewtonBru(s[nr], x, xi);
	}
}
