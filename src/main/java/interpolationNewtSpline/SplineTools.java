/*
 * Computes natural cubic splines through given points, once in double and once in exact fractions.
 * splinePolynome builds the tridiagonal system for the inner second derivatives as an augmented
 * matrix, keeps its text for getMatrixString, solves it with MatrixAc.rref and turns the second
 * derivatives into the four coefficients of each piece; splinePolynomeBr solves the same system by
 * elimination and back substitution on BigBruch values. The x values must be distinct, since each
 * h appears as a divisor.
 */
package interpolationNewtSpline;

import bigBruch.BigBruch;

import formatiereDatenausgabe.DatenZuString;

import matrizen.MatrixAc;

/**
 * Natuerliche kubische Splines: auf [xi, xi+1] das Stueck a + b(x - xi) + c(x - xi)^2 + d(x - xi)^3,
 * die 2. Ableitung ist am ersten und letzten Punkt 0.
 */
public class SplineTools {

	static int nkStellen = 5;
	static String matrixString = "";

	public static void setNkStellen(int nk) {
		nkStellen = nk;
	}

	public static String getMatrixString() {
		return matrixString;
	}

	public static double[][] splinePolynome(double[] x, double[] y) {
		int n = x.length, m = n - 2;
		double[] h = new double[n - 1];
		for (int i = 0; i < n - 1; i++) h[i] = x[i + 1] - x[i];
		double[][] matrix = new double[m][m + 1];		// Zeile i fuer die 2. Ableitung M[i+1]
		for (int i = 0; i < m; i++) {
			if (i > 0) matrix[i][i - 1] = h[i];
			matrix[i][i] = 2 * (h[i] + h[i + 1]);
			if (i < m - 1) matrix[i][i + 1] = h[i + 1];
			// The right side is 6 times the change of slope: points (0|0), (1|1), (2|0) give h =
			// 1, 1 and the single row 4·M1 = 6·(-1 - 1) = -12, so M1 = -3.
			matrix[i][m] = 6 * ((y[i + 2] - y[i + 1]) / h[i + 1] - (y[i + 1] - y[i]) / h[i]);
		}
		matrixString = DatenZuString.matrixZuString("Gleichungssystem für die 2. Ableitungen M1 ... M" + m + ":", matrix, nkStellen);
		MatrixAc loesung = new MatrixAc(matrix).rref();
		// M[0] and M[n-1] stay 0 from array initialisation, the natural end condition; only the
		// inner ones come from column m of the reduced matrix.
		double[] M = new double[n];
		for (int i = 1; i <= m; i++) M[i] = loesung.getElem(i - 1, m);
		double[][] s = new double[n - 1][];
		for (int i = 0; i < n - 1; i++) {
			// For the example, s0 gets a = 0, b = 1 - (0 - 3)/6 = 1.5, c = 0, d = -3/6 = -0.5, and
			// s0(1) = 1.5 - 0.5 = 1 as required.
			s[i] = new double[] {y[i], (y[i + 1] - y[i]) / h[i] - h[i] * (2 * M[i] + M[i + 1]) / 6,
					M[i] / 2, (M[i + 1] - M[i]) / (6 * h[i])};
		}
		return s;
	} // end of splinePolynome

	/** exakt: das tridiagonale System wird ohne Rundung aufgeloest */
	public static BigBruch[][] splinePolynomeBr(double[] x, double[] y) {
		int n = x.length;
		BigBruch zwei = new BigBruch(2), sechs = new BigBruch(6);
		BigBruch[] by = new BigBruch[n], h = new BigBruch[n - 1], steigung = new BigBruch[n - 1];
		for (int i = 0; i < n; i++) by[i] = new BigBruch(y[i]);
		for (int i = 0; i < n - 1; i++) {
			h[i] = new BigBruch(x[i + 1]).subtrahiere(new BigBruch(x[i]));
			steigung[i] = new BigBruch(y[i + 1]).subtrahiere(by[i]).dividiere(h[i]);
		}
		BigBruch[] diag = new BigBruch[n], rechts = new BigBruch[n], M = new BigBruch[n];
		// Each row loses its subdiagonal entry h[i-1] through the previous pivot, leaving an upper
		// bidiagonal system; for the example points diag[1] = 4 and rechts[1] = -12.
		for (int i = 1; i < n - 1; i++) {		// Vorwaertselimination
			diag[i] = zwei.multipliziere(h[i - 1].addiere(h[i]));
			rechts[i] = sechs.multipliziere(steigung[i].subtrahiere(steigung[i - 1]));
			if (i > 1) {
				BigBruch f = h[i - 1].dividiere(diag[i - 1]);
				diag[i] = diag[i].subtrahiere(f.multipliziere(h[i - 1]));
				rechts[i] = rechts[i].subtrahiere(f.multipliziere(rechts[i - 1]));
			}
		}
		M[0] = new BigBruch(0);
		M[n - 1] = M[0];
		// Back substitution starts at the right end, where M[n-1] = 0 already: M1 = (-12 - 1·0)/4
		// = -3.
		for (int i = n - 2; i > 0; i--) M[i] = rechts[i].subtrahiere(h[i].multipliziere(M[i + 1])).dividiere(diag[i]);
		BigBruch[][] s = new BigBruch[n - 1][];
		for (int i = 0; i < n - 1; i++) {
			s[i] = new BigBruch[] {by[i],
					steigung[i].subtrahiere(h[i].multipliziere(zwei.multipliziere(M[i]).addiere(M[i + 1])).dividiere(sechs)),
					M[i].dividiere(zwei), M[i + 1].subtrahiere(M[i]).dividiere(sechs.multipliziere(h[i]))};
		}
		return s;
	} // end of splinePolynomeBr

	public static String sKubSpline(double[][] s, double[] x, double[] y) {
		String text = "";
		for (int i = 0; i < s.length; i++) {
			// Coefficients 0 to 3 are printed in powers of (x - x[i]), highest power first.
			text += DatenZuString.polKoeffZuString("s" + i + "(x)", s[i], 0, 3, x[i], nkStellen) + "     für "
					+ DatenZuString.formatStr(x[i], nkStellen) + " ≤ x ≤ " + DatenZuString.formatStr(x[i + 1], nkStellen) + "\n";
		}
		return text;
	} // end of sKubSpline

	public static String sKubSplineBr(BigBruch[][] s, double[] x, double[] y) {
		String text = "";
		for (int i = 0; i < s.length; i++) {
			String basis = DatenZuString.xMinusZuString(x[i], new BigBruch(x[i]).brZuString()), p = "";
			for (int k = 3; k >= 0; k--) p = DatenZuString.summandAnhaengen(p, s[i][k].brZuString(), DatenZuString.potenzZuString(basis, k));
			text += "s" + i + "(x) = " + p + "     für " + new BigBruch(x[i]).brZuString() + " ≤ x ≤ " + new BigBruch(x[i + 1]).brZuString() + "\n";
		}
		return text;
	} // end of sKubSplineBr
}
