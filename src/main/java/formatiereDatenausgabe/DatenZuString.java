package formatiereDatenausgabe;

import java.util.Locale;

/**
 * Zahlen, Tabellen, Matrizen und Polynome als Text, mit Dezimalkomma.
 */
public class DatenZuString {

	static String sMul = "\u00b7";

	/** wert mit nk Nachkommastellen */
	public static String formatStr(double wert, int nk) {
		return String.format(Locale.GERMANY, "%." + nk + "f", wert);
	}

	/** wie formatStr, rechtsbuendig auf mindestens breite Zeichen */
	public static String doubleZuFormatStr(double wert, int breite, int nk) {
		String s = formatStr(wert, nk);
		return " ".repeat(Math.max(0, breite - s.length())) + s;
	}

	public static String matrixZuString(String titel, double[][] feld, int nk) {
		String s = titel + "\n";
		for (double[] zeile : feld) {
			for (double wert : zeile) s += " " + doubleZuFormatStr(wert, nk + 8, nk);
			s += "\n";
		}
		return s;
	} // end of matrixZuString

	public static String tabelleXYzuString(String titel, double[] x, double[] y, int nk) {
		String s = titel + "\n";
		for (int i = 0; i < x.length; i++) {
			s += String.format("%3d", i) + " " + doubleZuFormatStr(x[i], nk + 8, nk)
					+ " " + doubleZuFormatStr(y[i], nk + 8, nk) + "\n";
		}
		return s;
	} // end of tabelleXYzuString

	/** z.B. Schwerpunkt S(2,5 | 3,0) */
	public static String punktZuString(String name, double[] p, int nk) {
		String s = name + "(" + formatStr(p[0], nk);
		for (int i = 1; i < p.length; i++) s += " | " + formatStr(p[i], nk);
		return s + ")";
	}

	/** name = Summe koeff[i]·(x - x0)^i fuer i von bis herab nach von */
	public static String polKoeffZuString(String name, double[] koeff, int von, int bis, double x0, int nk) {
		return name + " = " + polynomZuString(koeff, von, bis, x0, nk);
	}

	public static String polynomZuString(double[] koeff, int von, int bis, double x0, int nk) {
		String basis = xMinusZuString(x0, formatStr(x0, nk));
		String s = "";
		for (int i = bis; i >= von; i--) s = summandAnhaengen(s, formatStr(koeff[i], nk), potenzZuString(basis, i));
		return s;
	} // end of polynomZuString

	/** haengt sKoeff·faktor an die Summe an, ein negativer Koeffizient mit " - " */
	public static String summandAnhaengen(String summe, String sKoeff, String faktor) {
		if (summe.isEmpty()) return sKoeff + faktor;
		if (sKoeff.startsWith("-")) return summe + " - " + sKoeff.substring(1) + faktor;
		return summe + " + " + sKoeff + faktor;
	}

	/** "x", "(x - 2)" oder "(x + 2)"; sx0 ist x0 als Text */
	public static String xMinusZuString(double x0, String sx0) {
		if (x0 == 0) return "x";
		if (sx0.startsWith("-")) return "(x + " + sx0.substring(1) + ")";
		return "(x - " + sx0 + ")";
	}

	/** Faktor ·basis^i eines Summanden, leer fuer i = 0 */
	public static String potenzZuString(String basis, int i) {
		if (i == 0) return "";
		if (i == 1) return sMul + basis;
		return sMul + basis + "^" + i;
	}
}
