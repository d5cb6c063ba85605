package matrizen;

/**
 * Matrix aus double-Werten; rref() liefert die reduzierte Zeilenstufenform (Gauss-Jordan).
 */
public class MatrixAc {

	private double[][] feld;

	public MatrixAc(double[][] feld) {
		this.feld = feld;
	}

	public double[][] getFeld() {
		return feld;
	}

	public double getElem(int ze, int sp) {
		return feld[ze][sp];
	}

	/** reduzierte Zeilenstufenform als neue Matrix; Pivot ist jeweils der betragsgroesste Wert der Spalte */
	public MatrixAc rref() {
		int zeilen = feld.length;
		int spalten = zeilen == 0 ? 0 : feld[0].length;		//auch ohne Zeilen
		double[][] a = new double[zeilen][];
		// Each row is cloned, so rref never changes feld; the row swaps below only move references
		// within a.
		for (int ze = 0; ze < zeilen; ze++) a[ze] = feld[ze].clone();
		int ze = 0;
		for (int sp = 0; sp < spalten && ze < zeilen; sp++) {
			int pivot = ze;
			for (int i = ze + 1; i < zeilen; i++) {
				if (Math.abs(a[i][sp]) > Math.abs(a[pivot][sp])) pivot = i;
			}
			// The largest magnitude here is zero, so this column has no pivot; ze stays and the
			// next column tries the same row.
			if (a[pivot][sp] == 0.0) continue;
			double[] temp = a[ze];		//Zeilentausch
			a[ze] = a[pivot];
			a[pivot] = temp;
			double p = a[ze][sp];
			for (int k = 0; k < spalten; k++) a[ze][k] /= p;
			for (int i = 0; i < zeilen; i++) {
				if (i == ze || a[i][sp] == 0.0) continue;
				double f = a[i][sp];
				for (int k = 0; k < spalten; k++) a[i][k] -= f * a[ze][k];
			}
			ze++;
		}
		return new MatrixAc(a);
	} // end of rref
}
