/*
 * Checks Newton interpolation and cubic splines, both through the GUI result text and by calling
 * InterpolTools, SplineTools, PolynomTools and BigBruch directly. The data set x2/y2 is used to
 * compare decimal and exact fraction results point by point. Spline pieces are tested for equal
 * value, slope and curvature where neighbouring pieces meet, and for natural ends.
 */
package norveVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bigBruch.BigBruch;

import interpolationNewtSpline.InterpolTools;
import interpolationNewtSpline.SplineTools;

import java.math.BigInteger;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

import polynomTools.PolynomTools;

class InterpolationTest extends GuiTest {

	/**
	 * Eight points with strictly increasing x, so no two nodes coincide and the spline has 7
	 * pieces.
	 */
	static double[] x2 = {0, 2, 4, 5, 7, 10, 15, 20}, y2 = {0, 3.8, 8.5, 9.6, 15.4, 20, 29.1, 39};

	@Test
	void newtonDezimalUndExakt() throws Exception {
		String text = berechne(1, true, 0);
		assertTrue(text.contains("y = -3,00000 + 0,50000·x + 0,12500·x·(x - 6,00000) + 0,15278·x·(x - 6,00000)·(x - 8,00000)\n"
				+ "  = 0,15278·x^3 - 2,01389·x^2 + 7,08333·x - 3,00000\n"), text);

		((AbstractButton) feld("chckbxExakteBrueche")).setSelected(true);
		((AbstractButton) feld("chckbxMitMatrixausgabe")).setSelected(true);
		// Newton coefficients come from divided differences without a matrix, so asking for matrix
		// output only opens this notice.
		assertEquals("keine Matrix vorhanden (direkte Berechnung) !", mitDialog(() -> berechne(2, true, 0)));
		// Exact coefficients are reduced fractions, e.g. c1 = (3.8 - 0)/(2 - 0) = 19/10.
		assertTrue(ergebnisse().getText().contains("y = 0 + 19/10·x + 9/80·x·(x - 2) - 127/1200·x·(x - 2)·(x - 4) + 53/1200·x·"), ergebnisse().getText());
	}

	@Test
	void kubischeSplinesDezimalUndExakt() {
		((AbstractButton) feld("chckbxMitMatrixausgabe")).setSelected(true);
		String text = berechne(1, true, 1);
		assertTrue(text.contains("s0(x) = -0,00543·x^3 + 0,00000·x^2 + 0,69565·x - 3,00000     für 0,00000 ≤ x ≤ 6,00000\n"), text);
		// The inner second derivatives M1, M2 come from an augmented 2×3 system; with step widths
		// 6, 2, 1 its diagonal is 2·(6 + 2) = 16 and 2·(2 + 1) = 6.
		assertTrue(text.contains("M1 ... M2:\n      16,00000       2,00000       6,00000\n       2,00000       6,00000      27,00000\n"), text);

		((AbstractButton) feld("chckbxExakteBrueche")).setSelected(true);
		InterpolRegresGUI.kubSpline = null;
		text = berechne(1, true, 1);
		assertTrue(text.contains("s0(x) = -1/184·x^3 + 0·x^2 + 16/23·x - 3     für 0 ≤ x ≤ 6\n"), text);
		// Piece s2 is written in powers of (x - 8), its left node, the same expansion that
		// fSplineBru evaluates around datX[nr].
		assertTrue(text.contains("s2(x) = -35/46·(x - 8)^3 + 105/46·(x - 8)^2 + 103/23·(x - 8) + 3     für 8 ≤ x ≤ 9\n"), text);
		InterpolRegresGUI.zeigeGrafik();		// zeichnet die Stuecke, statt zu werfen
	}

	@Test
	void bruchGekuerztMitPositivemNenner() {
		// The sign moves to the numerator and 6/-4 reduces to -3/2; 0.1 + 0.2 gives exactly 3/10,
		// which a double sum does not.
		assertEquals("-3/2", new BigBruch(BigInteger.valueOf(6), BigInteger.valueOf(-4)).brZuString());
		assertEquals("19/5", new BigBruch(3.8).brZuString());
		assertEquals("3/10", new BigBruch(0.1).addiere(new BigBruch(0.2)).brZuString());
		assertEquals("-3", new BigBruch(1.5).dividiere(new BigBruch(-0.5)).brZuString());
		assertEquals(0.67, new BigBruch(2).dividiere(new BigBruch(3)).brDoubleWert(2));
	}

	@Test
	void splineStueckeStetigMitNatuerlichenEnden() {
		double[][] s = SplineTools.splinePolynome(x2, y2);
		BigBruch[][] sBr = SplineTools.splinePolynomeBr(x2, y2);
		for (int i = 0; i < s.length - 1; i++) {
			double h = x2[i + 1] - x2[i];
			double[] a = s[i], b = s[i + 1];
			// At its right end, h past its node, piece i must match piece i + 1 in value, slope
			// and second derivative; for a + b·t + c·t² + d·t³ the latter is 2c + 6d·t.
			assertEquals(b[0], a[0] + a[1] * h + a[2] * h * h + a[3] * h * h * h, 1e-9);
			assertEquals(b[1], a[1] + 2 * a[2] * h + 3 * a[3] * h * h, 1e-9);
			assertEquals(2 * b[2], 2 * a[2] + 6 * a[3] * h, 1e-9);
			for (int k = 0; k < 4; k++) assertEquals(s[i][k], sBr[i][k].brDoubleWert(12), 1e-9);
		}
		double[] letztes = s[s.length - 1];
		// Natural ends: the second derivative is zero at x2[0] (2·s[0][2]) and at x2[7].
		assertEquals(0.0, s[0][2], 1e-12);
		assertEquals(0.0, 2 * letztes[2] + 6 * letztes[3] * (x2[7] - x2[6]), 1e-9);
		// Piece 6 spans 15 to 20, so at x = 20 it must hit y = 39, exactly so in fractions.
		assertEquals(39.0, PolynomTools.fSpline(s, 6, 20, x2), 1e-9);
		assertEquals("39", PolynomTools.fSplineBru(sBr, 6, 20, x2).brZuString());
	}

	@Test
	void newtonUndNormalformGebenDieselbenWerte() {
		double[] c = InterpolTools.interpolNewton(x2, y2);
		double[] normal = InterpolTools.interpolNewtonZuNormal(c, x2);
		// Steps of 2.75 from -1 give nine points up to 21, inside and beyond the nodes.
		for (double x = -1; x <= 21; x += 2.75)
			assertEquals(PolynomTools.fInterpolNewton(c, x, x2), PolynomTools.fPolynom(normal, x, 0), 1e-6);
		for (int i = 0; i < x2.length; i++) assertEquals(y2[i], PolynomTools.fPolynom(normal, x2[i], 0), 1e-6);
		// At the node x = 2 the exact Newton polynomial returns y = 3.8 = 19/5.
		assertEquals("19/5", PolynomTools.fInterpolNewtonBru(InterpolTools.interpolNewtonBruch(x2, y2), 2, x2).brZuString());
	}
}
