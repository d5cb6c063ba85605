package cydeFen;

import formatiereDatenausgabe.DatenZuString;

import java.util.Arrays;

import matrizen.MatrixAc;

import polynomTools.PolynomTools;

import garteNo.LinReg;

public class NonLinReg {
  /**
   * Shared static field, overwritten by each expReg, logReg, potenzReg, gebrRatioReg and
   * gebrRatio2Reg call; it holds index 4 of the last linReg result.
   */
  public static double korrelKoeffNonLinReg = 0;
  
  public static enum RegModell {EXP, LOG, POT, GEBR, GEBR2, LOGIST};
  public static RegModell regModell = RegModell.EXP;
  
 /**
  * x hoch n (mathematisch x<sup>n</sup>).
  */
  static double xHochN(double x, int n) { // mathematisch: x hoch n (x^n)
  double erg = 1;
   // Square-and-multiply: for n = 6 (binary 110) erg becomes x² · x⁴. For n <= 0 the loop is
   // skipped and 1 is returned.
   for ( ; n>0; n>>=1) {
      if ( (n&1)==1) erg *= x; 
         x *= x;
      }
    return  erg;
  } // end of xHochN


  static double sumxhochj(double[] xDat, int k, int ze, int sp) {
    double sum = 0;
    for (int i=0; i<xDat.length; i++) {
      sum += xHochN(xDat[i], 2*k - sp - ze);
    }
    return sum;
  } // end of sumxhochj

  static double sumxhochkmaly(double[] xDat, double[] yDat, int k) {
    double sum = 0;
    for (int i=0; i<xDat.length; i++) {
      sum += xHochN(xDat[i], k) * yDat[i];
    }
    return sum;
  } // end of sumxhochkmaly

/**
 Angepasstes Regressionspolynom (Gesamtpolynom an eine Datentabelle). Als Ergebnis liefert die Methode ein Feld von
 Polynomkoeffizienten zurück, beginnend mit dem Koeffizienten für das Polynom mit x<sup>0</sup>  (Absolutglied). <br>
 <b>Parameter:</b> <br>
 - datX, datY ... Koordinaten der Wertetabelle <br>
 - grad ... Angepasstes Regressionspolynom. Maximal mögliches Grad: Anzahl der Datenpunkte -1. <br>
 - matAausgeben ... Wenn true, dann wird die Matrix A auf dem Bildschirm ausgegeben, <br>
 &nbsp;&nbsp; Sonst wenn false.
 */
  public static double[] regressionPoly(double[] datX, double[] datY, int grad,
                                 boolean matAausgeben) throws Exception {
    int n = datX.length;
    // A degree-grad fit needs at least grad+1 data pairs, otherwise the system has no unique
    // solution.
    if (n <= grad) throw new Exception("zu wenige Datenpaare !!");
    double[][] matrix = new double[grad+1][grad+2];
    for (int ze=0; ze<=grad; ze++) {
      matrix[ze][grad+1] = sumxhochkmaly(datX, datY, grad-ze);
      for (int sp=0; sp<=grad; sp++) {
        // Entry (ze, sp) is the sum of x^(2*grad - ze - sp), so row ze and column sp both count
        // down from the highest power. For grad = 1 the rows are [Σx², Σx | Σxy] and [Σx, n | Σy].
        matrix[ze][sp] = sumxhochj(datX, grad, ze, sp);
      } // end of for sp
    } // end of for ze

    MatrixAc matA = new MatrixAc(matrix);
    if (matAausgeben) System.out.print(DatenZuString.matrixZuString("Matrix A", matA.getFeld(), 4));
    MatrixAc matRref = matA.rref();
    double[] a = new double[grad + 1];
    for (int i=0; i<=grad; i++) {
      // Row grad-i holds the unknown for x^i, so a[] comes out with the constant term first. For
      // grad = 1, a[0] comes from row 1 (constant) and a[1] from row 0 (slope).
      a[i] = matRref.getElem(grad-i, grad+1);
    } // end of for i
    return a;
  } // end of regressionPoly


  public static double korrelKoeffPoly(double[] datX, double[] datY, double[] ai) {
   /* Bestimmtheitsmaß r² allgemein, angewandt auf Regressionsmodelle:
  Die Ermittlung des Bestimmtheitsmaßes r² berechnet sich allgemein
  r² = Summe aller fkt.Werte (f(xi) - ymittel)² / Summe aller ybeob ( yi - ymittel)²
  r wird korrekter Weise als Korrelationskoeffizient bezeichnet
  */
    int n = datY.length;
    double yquer = LinReg.arithmMittelwert(datY);   // Mittelwert aller y-Werte
    double sum_yi_minus_yquer_quad = LinReg.sum_zi_minus_zquer_quadr(datY);  // Nenner
    double sum_fxi_minus_yquer_quad = 0; // Zähler
    for (int i = 0; i < n; i++) { //Iteration über alle Datenpaare
      double fxi = PolynomTools.fPolynom(ai, datX[i], 0);  //Erfasste Funktionswerte f(xi)
      sum_fxi_minus_yquer_quad += (fxi - yquer) * (fxi - yquer);
    } // end of for
    // Returns r, the square root of the ratio, not r².
    return Math.sqrt(sum_fxi_minus_yquer_quad / sum_yi_minus_yquer_quad);
  } // end of KorrelKoeffPoly

  public static double[] expReg(double[] datX, double[] datY) {
   /* Exponentielle Ausgleichsfunktion: f(x) = a * e ^(kx)
 Lineare Koeffizienten a, k:
 ln(f(x)) = y = Lnf(x) = k* x + Ln(a)
 Exponentialkoeffizienten: a = e ^(Ln(a))
 lineare Regression zwischen x und Lnf(x) */
    int n = datX.length;
    double[] lnDatY = new double[n];
    for (int i = 0; i < n; i++) {
      // Every y must be positive; Math.log gives -Infinity for 0 and NaN for negative values.
      lnDatY[i] = Math.log(datY[i]);
    } // end of for i
    double[] koeff_a_k = LinReg.linReg(datX, lnDatY);
    korrelKoeffNonLinReg = koeff_a_k[4];
    // Index 0 of the linReg result is the intercept ln(a), so it is exponentiated back to a; index
    // 1 is k.
    return new double[]{Math.exp(koeff_a_k[0]), koeff_a_k[1]};
  } // end of expReg

  public static double[] logReg(double[] datX, double[] datY) {
   /* Logarithmische Ausgleichsfunktion mit den Koeffizienten a, c:
 f(x) = a * ln(x) + c
 lineare Regression zwischen Lnxi (statt x) und yi (=f(xi)). Berechnungsschritte:
 1. Ersetze x-Werte mit Ln(x).
 2. lineare Regression mit x = ln(x) und y = y */  //korrelKoeffNonLinReg wird freigestellt für Ausgabe nach außen !
    int n = datX.length;
    double[] lnDatX = new double[n];
    for (int i = 0; i < n; i++) {
      lnDatX[i] = Math.log(datX[i]);
    }
    double[] koeff_a_c = LinReg.linReg(lnDatX, datY);
    korrelKoeffNonLinReg = koeff_a_c[4];
    // Order is {constant, factor of ln x}, which is what the LOG case of korrelKoeffAllg expects.
    return new double[]{koeff_a_c[0], koeff_a_c[1]};
  } // end of logReg

  public static double[] potenzReg(double[] datX, double[] datY) {
   /* Potenz-Ausgleichsfunktion mit den Koeffizienten a, m:
 f(x) = a * x hoch m
 Logarithmische Linearisierung:
 ln(f(x)) = y = ln(a) + Lnx*m
 Regression zwischen Lnxi (statt x) und Lnf(xi) (statt y)
 Berechnungsschritte:
 1. ersetze x-Werte mit Lnxi und y-Werte mit Ln(y)
 2. Regression der Wertepaare Lnxi (für x), und lny (für y) => lineare Koeffizienten lna; m und korrel. koeffizient
 3. a = e hoch (Ln(a)) */
    int n = datX.length;
    double[] lnDatX = new double[n];
    for (int i = 0; i < n; i++) {
      // Both x and y must be positive here.
      lnDatX[i] = Math.log(datX[i]);
    } // end of for i
    double[] lnDatY = new double[n];
    for (int i = 0; i < n; i++) {
      lnDatY[i] = Math.log(datY[i]);
    } // end of for i
    double[] koeff_a_c = LinReg.linReg(lnDatX, lnDatY);
    korrelKoeffNonLinReg = koeff_a_c[4];
    return new double[]{Math.exp(koeff_a_c[0]), koeff_a_c[1]};
  } // end of potenzReg

  public static double[] gebrRatioReg(double[] datX, double[] datY) {
   /* Gebrochen Rationale Ausgleichsfunktion mit den Koeffizienten a, c:
      f(x) = 1 / (a*x + c);  Umform.: y = 1 /(a*x + c)
 | * y                    => y(ax + c) = 1
 | Bildlich: Kehrwert von reziproken Funktionswerten
Berechnungsschritte:
 | ausmultipl.   => ax * y +cy = 1          lineare funktion mit Koeff. a, c.
 | lineare Regression yki (statt yi) mit xi
 1. Ersetze y-Werte mit deren Kehrwert. 2. lineare Regression mit x statt x und kwertiy statt y */
    int n = datX.length;
    double[] kWertDatY = new double[n];
    for (int i = 0; i < n; i++) {
      // A y of 0 gives Infinity here.
      kWertDatY[i] = 1 / datY[i];
    } // end of for i
    // 1/y = c + a*x, so the result is {c, a}, matching the GEBR case 1/(a[0] + a[1]*x).
    double[] koeff_a_c = LinReg.linReg(datX, kWertDatY);
    korrelKoeffNonLinReg = koeff_a_c[4];
    return new double[]{koeff_a_c[0], koeff_a_c[1]};
  } // end in gebrRatioReg

  public static double[] gebrRatio2Reg(double[] datX, double[] datY) {
   /* Gebrochen Rationale Ausgleichsfunktion 2 mit den Koeffizienten a, c:
 f(x) = x/ (a*x + c);  Umform.: y = x /(a*x + c)
 | * y                    => y(ax + c) = x
 | ausmultipl.   => ax * y +cy = x          lineare funktion mit Koeff. a, c.
 | lineare Regression (x/y) (statt yi) mit xi
 1. Ersetze y-Werte: 2. lineare Regression mit (x/y) statt y */
    int n = datX.length;
    double[] datXdurchDatY = new double[n];
    for (int i = 0; i < n; i++) {
      datXdurchDatY[i] = datX[i] / datY[i];
    } // end of for i
    // x/y = c + a*x, so the result is {c, a}, matching the GEBR2 case.
    double[] koeff_a_c = LinReg.linReg(datX, datXdurchDatY);
    korrelKoeffNonLinReg = koeff_a_c[4];
    return new double[]{koeff_a_c[0], koeff_a_c[1]};
  } // end in gebrRatio2Reg

  public static double[] logistischReg(double[] datX, double[] datY, double g) {
   /* *) Logistische Ausgleichsfunktion mit den Koeffizienten a, d und g:
 f(x) = g / (1 + a * e hoch dx)
 i) g frei gewählt.
 ii) Neue Tabellenspalte: Ln(g/yi-1)
 iii) Ermittle: ln(g/y-1) = dx + lna
 iv) Regression dieser neuen Spalte mit x.
 v) Anwendung der linearen Koeffizienten a und k (siehe: exp. Funktion: mit dx statt kx) */
    int n = datX.length;
    double[] lngDivDatY = new double[n];
    for (int i = 0; i < n; i++) {
      // Every y must lie strictly between 0 and g, otherwise the log yields NaN or ±Infinity.
      lngDivDatY[i] = Math.log(g / datY[i] - 1);
    } // end of for i
    double[] koeff_a_d = LinReg.linReg(datX, lngDivDatY);
    // Result layout {a, d, g} matches sumQuadrAbw and the LOGIST case of korrelKoeffAllg. This
    // method does not update korrelKoeffNonLinReg.
    return new double[]{Math.exp(koeff_a_d[0]), koeff_a_d[1], g};
  } // end of logistisch

  public static double[] logistischReg2(double[] datX, double[] datY) {
  /* Vorgehensweise:
1) g beginnt beim größten y-Wert und wird in 120 Schritten um (max.y - min.y)/1000 erhöht.
2) Zu jedem g-Wert wird ln(g/yi-1) = dx + lna gebildet
3) Regression von xi und ln(g/yi - 1)
4) Mit a, d führe wie bei der exp. Funktion weiter
5) So erhältst Du jeweils Funktionswerte f(xi), (dazu verwendest Du die Koeffizienten a und d und den entsprechenden Schritt g in der Schleife
). und summiere die quadr. Abweichungen auf; das g mit der kleinsten Summe wird gewählt. */
    int n = datX.length;
    double minY = minDat(datY);
    double maxY = maxDat(datY);
    double step = (maxY - minY) / 1000;
    double[] lngDivDatY = new double[n];
    double[] koeff_a_d = {0, 0};
    double minimum = 1e100;
    double[] optiFeld = {0, 0, 0};
    // g starts at maxY and is raised before its first use, so the scan covers maxY + step up to
    // maxY + 120*step. For y in [2, 12] the step is 0.01 and g runs from 12.01 to 13.2.
    double g = maxY;
    for (int gStep = 1; gStep < 121; gStep++) { //120 Schritte
      g = g + step;
      for (int i = 0; i < n; i++) {
        lngDivDatY[i] = Math.log(g / datY[i] - 1);
      } // end of for i
      koeff_a_d = LinReg.linReg(datX, lngDivDatY);
      double[] a = {Math.exp(koeff_a_d[0]), koeff_a_d[1], g};
      double sumQA = sumQuadrAbw(datX, datY, a, RegModell.LOGIST);
      // Writes one line per g to standard output.
      System.out.println("g = " + g + "  a = " + a[0] + "  d = " + a[1] + "  sumQA = " + sumQA);
      // If all y are equal, step is 0 and every log is -Infinity, so sumQA is NaN and this test
      // never passes; {0, 0, 0} is then returned. With the strict comparison, the first g wins a
      // tie.
      if (sumQA < minimum) {
        minimum = sumQA;
        optiFeld = a.clone();
      } // end of if
    } // end of for gStep
    return optiFeld;
  } // end of logistisch2

  public static double sumQuadrAbw(double[] datX, double[] datY, double[] a, RegModell regM) {
   /* Funktionswerte f(xi) der logistischen Funktion (mit den Koeffizienten a, d und g)
und Summe der quadr. Abweichungen von den y-Werten. */
    int n = datY.length;
    double sumQuAbw = 0;
    for (int i = 0; i < n; i++) { //Iteration über alle Datenpaare
      // Always evaluates the logistic form, with a = {a, d, g}.
      double fxi = a[2] / (1 + a[0] * Math.exp(a[1] * datX[i])); //  Erfasste Funktionswerte f(xi)
      sumQuAbw += (datY[i] - fxi) * (datY[i] - fxi);
    } // end of for
    return sumQuAbw;
  } // end of sumQuadrAbw

  public static double maxDat(double[] dat) {
    // An empty array throws ArrayIndexOutOfBoundsException.
    double max = dat[0];
    for (int i = 1; i < dat.length; i++) {
      if (dat[i] > max) max = dat[i];
    } // end of for i
    return max;
  } // end of max

  public static double minDat(double[] dat) {
    double min = dat[0];
    for (int i = 1; i < dat.length; i++) {
      if (dat[i] < min) min = dat[i];
    } // end of for i
    return min;
  } // end of min

  public static String datFeldZuString(double[] datFeld) {
    return Arrays.toString(datFeld);
  } // end of datFeldZuString

  /**
   * These helpers repeat the transformations of the regression methods so that the converted
   * columns can be shown.
   */
  public static String lnDatFeldZuString(double[] datFeld) {
    int n = datFeld.length;
    double[] lnDat = new double[n];
    for (int i = 0; i < n; i++) {
      lnDat[i] = Math.log(datFeld[i]);
    } // end of for i
    return Arrays.toString(lnDat);
  } // end of lnDatFeldZuString

  public static String kWertDatFeldZuString(double[] datFeld) {
    int n = datFeld.length;
    double[] kWertDat = new double[n];
    for (int i = 0; i < n; i++) {
      kWertDat[i] = 1 / datFeld[i];
    } // end of for i
    return Arrays.toString(kWertDat);
  } // end of kWertDatFeldZuString

  public static String xdurchyDatFeldZuString(double[] datX, double[] datY) {
    //datXdurchDatY = x/y[i]
    int n = datX.length;
    double[] xdurchyDat = new double[n];
    for (int i = 0; i < n; i++) {
      xdurchyDat[i] = datX[i] / datY[i];
    } // end of for i
    return Arrays.toString(xdurchyDat);
  } // end of xdurchyDatFeldZuString

  public static String lnLogistDatFeldZuString(double[] datFeld, double g) {
    // lngDivDatY[i] = Ln(g/datY[i] - 1)
    int n = datFeld.length;
    double[] lnLogistDat = new double[n];
    for (int i = 0; i < n; i++) {
      lnLogistDat[i] = Math.log(g / datFeld[i] - 1);
    } // end of for i
    return Arrays.toString(lnLogistDat);
  } // end of lnLogistDatFeldZuString

  public static double korrelKoeffAllg(double[] datX, double[] datY, double[] a, RegModell regM) {
   /* Bestimmtheitsmaß r² allgemein, angewandt auf Regressionsmodelle:
Die Ermittlung des Bestimmtheitsmaßes r² berechnet sich allgemein
r² = Summe aller fkt.Werte (f(xi) - ymittel)² / Summe aller ybeob ( yi - ymittel)²
r wird korrekter Weise als Korrelationskoeffizient bezeichnet */
    int n = datY.length;
    double yquer = LinReg.arithmMittelwert(datY);   // Mittelwert aller y-Werte
    double sum_yi_minus_yquer_quad = LinReg.sum_zi_minus_zquer_quadr(datY);  // Nenner
    double sum_fxi_minus_yquer_quad = 0; // Zähler
    double fxi = 0;
    for (int i = 0; i < n; i++) { //Iteration über alle Datenpaare
      switch (regM) {
      case EXP:  fxi = a[0] * Math.exp(a[1] * datX[i]); //Erfasste Funktionswerte f(xi)
      break;
      case LOG:  fxi = a[0] + a[1] * Math.log(datX[i]);
      break;
      // exp(k*ln x) equals x^k only for x > 0.
      case POT:  fxi = a[0] * Math.exp(a[1] * Math.log(datX[i]));//a*x hoch k
      break;
      case GEBR:  fxi = 1 / (a[0] + a[1] * datX[i]);
      break;
      case GEBR2:  fxi = datX[i] / (a[0] + a[1] * datX[i]);
      break;
      case LOGIST: fxi = a[2] / (1 + a[0] * Math.exp(a[1] * datX[i])); //  Erfasste Funktionswerte f(xi)
      break;
      default: break;
      } // end of switch
      sum_fxi_minus_yquer_quad += (fxi - yquer) * (fxi - yquer);
    } // end of for
    return Math.sqrt(sum_fxi_minus_yquer_quad / sum_yi_minus_yquer_quad);
  } // end of korrelKoeffAllg


} // end of Class
