package garteNo;

/**
 * Berechnung der Koeffizienten, der Schwerpunkte und allgemeine Hilfsfunktionen
 * liefern vorzeichenbehaftete Ergebnisse:
 * - lineare Regression f(x) = m*x + b
 * - horizontale Regression y = m2*x + b2
 * - lineare Regresion ohne Verschiebung f(x) = m*x
 * - horizontale Regresion ohne Verschiebung y = m2*x
 * 
 */
public class LinReg  {
	
	/**
	 * Denominators below this magnitude are forced to exactly 0. A degenerate fit then divides by
	 * zero and yields Infinity or NaN instead of a huge slope from rounding noise.
	 */
	static double eps = 1E-12;
	
	public static double quadr(double x) {
		return x * x;
	}
		
	public static double sum( double[] z ) {
		double sum = 0.0 ;
		for ( int i = 0 ; i < z.length ; i++ ) {
			sum += z[i];
		}
		return sum ;
	}

	/**
	 * The loop runs over x.length, so y must be at least as long.
	 */
	public static double sum_xiyi( double[] x, double[] y ) {
		double sum = 0.0 ;
		for ( int i = 0 ; i < x.length ; i++ ) {
			sum += x[i] * y[i];
		}
		return sum ;
	}

	public static double sum_zi_quadr( double[] z ) {
		return sum_xiyi( z, z ) ;
	}

	/**
	 * An empty array gives 0.0/0, which is NaN.
	 */
	public static double arithmMittelwert( double[] x ) {
		return sum( x ) / x.length ;
	}
	
	
	public static double sumQuadrAbw( double[] x, double[] y, double[] a, boolean ursprung ) {
		// Residuenquadrate, Summe der Abweichungsquadrate
		int n = x.length ;
		double sumQuAbw=0.0;
		double fxi = 0.0;
		for ( int i = 0 ; i < n ; i++ ) {
			if (ursprung) {
				fxi = a[0]*x[i];
			} else {
				fxi = a[1]*x[i]+a[0]; // m*x + b
			}
			sumQuAbw += quadr( y[i] - fxi );
		}
		return sumQuAbw;
	}
	/**
	 * Residuals are measured along x by solving the line for x, so a slope of 0 gives Infinity.
	 * Without ursprung it reads b2 from a[2] and m2 from a[3]. With ursprung it reads m2 from
	 * a[1].
	 */
	public static double sumQuadrAbwHoriz( double[] x, double[] y, double[] a, boolean ursprung ) {
		// Residuenquadrate, Summe der Abweichungsquadrate
		int n = x.length ;
		double sumQuAbw=0.0;
		double xi = 0.0;
		for ( int i = 0 ; i < n ; i++ ) {
			if (ursprung) { xi = y[i] / a[1]; } else { xi = (y[i] - a[2])/ a[3] ;}  // aus y = m2 * x + b2
			sumQuAbw += quadr( x[i] - xi );
		}
		return sumQuAbw;
	}
	
	public static double[] schwerpunkt( double[] x, double[] y ) {
		return new double[] {arithmMittelwert(x), arithmMittelwert(y)} ;
	}

	public static double[] linReg( double[] x, double[] y ) {
		int n = x.length ;
		double xq = arithmMittelwert( x ); // x quer
		double yq = arithmMittelwert( y ); // y quer
		double sumxiyi = sum_xiyi( x, y );
		double sumxiquadr = sum_zi_quadr( x );
		double sumyiquadr = sum_zi_quadr( y );
		// mit m und b normal
		double vZaehler = ( sumxiyi - n * xq * yq );
		double vNenner = ( sumxiquadr - n * quadr(xq) ) ;
		if (Math.abs(vNenner) < eps) { vNenner = 0; }
		// mit m2 und b2 horizontal
		double hZaehler = ( sumyiquadr - n * quadr(yq) );
		// m2 is the regression of x on y, written as y over x, so its denominator is Sxy again.
		double hNenner = vZaehler ;
		if (Math.abs(hNenner) < eps) { hNenner = 0; }
		double m=vZaehler/vNenner; // m = tan(alpha)
		double b = yq-m*xq; // b = y - Verschiebung
		double m2=hZaehler/hNenner;
		double b2 = yq - m2 * xq ;
		// Only the denominator copies are clamped and vZaehler keeps its raw value. With all x
		// equal, r becomes NaN or ±Infinity.
		double r=vZaehler/Math.sqrt( vNenner * hZaehler ); // Korrelationskoeffizient
		// The order b, m, b2, m2 is what sumQuadrAbw and sumQuadrAbwHoriz read when ursprung is
		// false.
		double[] a = {b, m, b2, m2};            // Koeffizienten der Geraden
		return new double[] { b, m, b2, m2, r, sumQuadrAbw( x, y, a, false), sumQuadrAbwHoriz( x, y, a, false ) } ;
		// 0, 1, 2, 3, 4, 5, 6
	}

	public static double[] linReg0( double[] x, double[] y ) { // Regresionsgerade durch Ursprung f(x) = m*x
		double sumxiyi = sum_xiyi( x, y );
		double sumxiquadr = sum_zi_quadr( x );
		double sumyiquadr = sum_zi_quadr( y );
		// mit m normal
		double vZaehler = ( sumxiyi );
		double vNenner = ( sumxiquadr ) ;
		if (Math.abs(vNenner) < eps) { vNenner = 0; }
		// mit m2 horizontal
		double hZaehler = ( sumyiquadr );
		double hNenner = vZaehler ;
		if (Math.abs(hNenner) < eps) { hNenner = 0; }
		double m=vZaehler/vNenner; // m = tan(alpha)
		double m2=hZaehler/hNenner;
		double r=vZaehler/Math.sqrt( vNenner * hZaehler ); // Korrelationskoeffizient
		// With ursprung true, sumQuadrAbw reads m from a[0] and sumQuadrAbwHoriz reads m2 from
		// a[1].
		double[] a = {m, m2};  //0, 1
		return new double[] { m, m2, r, sumQuadrAbw( x, y, a, true), sumQuadrAbwHoriz( x, y, a, true ) } ;
		// 0, 1, 2, 3, 4
	}
	public static double sum_zi_minus_zquer_quadr( double[]z ) {
		// Quadratsumme der Abweichungen vom Mittelwert
		double sum = 0.0 ;
		double zquer = arithmMittelwert( z );
		for ( int i = 0 ; i < z.length ; i++ ) {
			sum += quadr( z[i] - zquer );
		}
		return sum ;
	}
	
	public static double sum_xi_minus_xquer_mal_yi_minus_yquer(double[] x, double[] y ) {
		// Summe der Produkte der Abweichungen vom Mittelwert
		double xquer=arithmMittelwert( x );
		double yquer=arithmMittelwert( y );
		double sum = 0.0 ;
		for ( int i = 0 ; i < x.length ; i++ ) {
			sum += ( ( x[i]-xquer ) * ( y[i]-yquer ) );
		}
		return sum ;
	}


}
