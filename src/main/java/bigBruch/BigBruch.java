/*
 * Holds an exact fraction as two BigIntegers; every constructor ends in the reducing one, so all
 * arithmetic results come back reduced with the sign in the numerator.
 */
package bigBruch;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Exakter Bruch zaehler/nenner, stets gekuerzt und mit positivem Nenner.
 */
public class BigBruch {

	private BigInteger zaehler;
	private BigInteger nenner;

	public BigBruch(BigInteger zaehler, BigInteger nenner) {
		BigInteger ggT = zaehler.gcd(nenner);
		// Negating the divisor moves the sign up: 3/-6 has gcd 3, negated to -3, giving -1/2; 0/0
		// makes the divisor zero and divide throws ArithmeticException.
		if (nenner.signum() < 0) ggT = ggT.negate();
		this.zaehler = zaehler.divide(ggT);
		this.nenner = nenner.divide(ggT);
	}

	/** exakt aus den Dezimalziffern des Wertes, z.B. 3.8 -> 19/5 */
	public BigBruch(double wert) {
		this(BigDecimal.valueOf(wert));
	}

	private BigBruch(BigDecimal d) {
		// -0.25 has unscaled value -25 and scale 2, so -25/100 reduces to -1/4; a scale of zero or
		// below means an integer with denominator 10^0 = 1.
		this(d.scale() > 0 ? d.unscaledValue() : d.toBigInteger(), BigInteger.TEN.pow(Math.max(d.scale(), 0)));
	}

	public BigBruch addiere(BigBruch b) {
		return new BigBruch(zaehler.multiply(b.nenner).add(b.zaehler.multiply(nenner)), nenner.multiply(b.nenner));
	}

	public BigBruch subtrahiere(BigBruch b) {
		return new BigBruch(zaehler.multiply(b.nenner).subtract(b.zaehler.multiply(nenner)), nenner.multiply(b.nenner));
	}

	public BigBruch multipliziere(BigBruch b) {
		return new BigBruch(zaehler.multiply(b.zaehler), nenner.multiply(b.nenner));
	}

	public BigBruch dividiere(BigBruch b) {
		return new BigBruch(zaehler.multiply(b.nenner), nenner.multiply(b.zaehler));
	}

	/** Wert auf nk Nachkommastellen gerundet */
	public double brDoubleWert(int nk) {
		// Rounds half-up at nk places before converting, e.g. 2/3 with nk 3 gives 0.667.
		return new BigDecimal(zaehler).divide(new BigDecimal(nenner), nk, RoundingMode.HALF_UP).doubleValue();
	}

	/** z.B. 19/5 oder -3 */
	public String brZuString() {
		if (nenner.equals(BigInteger.ONE)) return zaehler.toString();
		return zaehler + "/" + nenner;
	}
}
