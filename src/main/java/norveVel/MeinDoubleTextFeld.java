package norveVel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**MeinDoubleTextfeld fuer JTextfield ***********************************************************
 *
 * Eingabefeld fuer Double-Werte, auch in gebrochener Darstellung (z.B. 3/4).
 */
 
public class MeinDoubleTextFeld  extends JTextField{

	private static final long serialVersionUID = 1L;

	/**
	 * Typed characters outside this set are swapped for a backspace, which the field does not
	 * insert. Pasted text is only checked when focus is lost.
	 */
	private final String zeichenmengeDouble="0123456789,.-eE/"; //inkl. '/' für gebrochene Zahlen

	private double wert;
	private String kette;
	
	private double xVon=-Double.MAX_VALUE;
	private double xBis=Double.MAX_VALUE;
	
	/** Konstruktoren
	 * Kette wird mitgeliefert  */


	public MeinDoubleTextFeld(){
		super();
		kette="0,0";
		super.setText(kette);// direkt ueber JTextField setzen
		wert=0;
		addFocusListener(new MeinFocusAdapter());
		addKeyListener(new MeinKeyAdapter());
	}

	public MeinDoubleTextFeld(String s){
		this();
		this.setText(s);
	}

	public MeinDoubleTextFeld(String s,String sVon,String sBis){
		this(s);
		this.xVon=Double.parseDouble(sVon.replace(',', '.'));
		this.xBis=Double.parseDouble(sBis.replace(',', '.'));
	}

	
	
	  /**
	   * Returns {numerator, denominator, errorCode}, with errorCode 1 on failure. "3/-4" gives
	   * {-3, 4, 0}. Text without '/', with '/' first, or with more than one '/' is an error; a
	   * zero denominator is not.
	   */
	  public long[] sBruchZuLongBruch(String s){	  

		long zaehler=0, nenner=0, errCode=0;
	  
		s=s.trim();
		s=s.replace(" ", "");
	    String[] feld= {"",""};
	    
		if (s.indexOf('/')>0) {
			feld=s.split("/");
			if (feld.length!=2 || feld[0].indexOf('/')>=0 ||	feld[1].indexOf('/')>=0) {
				long[] result=new long[3];result[2]=1; // Fehlercode
				return result;
			}
		}
		
			try{
				zaehler= Long.parseLong(feld[0]);
				nenner = Long.parseLong(feld[1]);
				if (nenner<0) {nenner=-nenner; zaehler=-zaehler;}
			}catch(NumberFormatException ex){
				errCode=1; // Fehler
			}
			return new long[]{zaehler,nenner,errCode};
	  }	  
	

	  public double getValue() {

		  return wert; 

	}
	
	public void setValue(double wert){
		this.wert=wert;
		kette=Double.toString(wert).replace(".", ",");
		super.setText(kette);// Parent-setText(), um nicht den Rekursionsfall ab Methodenkopf zu bekommen
	}

   /*** ueberschriebenes setText:  value entsprechend anpassen	 */
   @Override
	public void setText(String Kette){
		try{
			this.kette=Kette;
			super.setText(Kette);
			// Fractions are not parsed here, so "3/4" falls back to 0 and "0,0".
			wert=Double.parseDouble(Kette.replace(",", "."));
		}catch(NumberFormatException ex){
			wert=0;
			this.kette="0,0";
			super.setText(this.kette);// Parent-setText(), um nicht den Rekursionsfall ab Methodenkopf zu bekommen
		}
	}

	/*** ueberschriebenes FocusListener mit Fehlerkorrektur */

	class MeinFocusAdapter extends FocusAdapter {

		public void focusGained(FocusEvent e) {
			selectAll();
		}
		public void focusLost(FocusEvent evt) {//Focus verlassen: wert-Lese und Anzeige-Korrektur
			try{				
				final String ket0=getText();
			
				if (ket0.indexOf('/')>0) {  // gebrochene Darstellung
					  long[]bruch=sBruchZuLongBruch(ket0);
					  System.out.println(bruch[0]+"  "+bruch[1]+"  "+bruch[2]);
					  if (bruch[2]==1) {
							setText(kette); // letzten gueltigen Text wiederherstellen
							requestFocus();
							return;
					  }else{
						  // Multiplying by 1.0 forces floating division: "3/4" gives 0.75, not 0.
						  // "3/0" gives Infinity, which is rejected below.
						  wert=1.0*bruch[0]/bruch[1];
					  }
				}else {	  										// normale Darstellung						
					wert=Double.parseDouble(ket0.replace(",", "."));
				}

				System.out.println(wert);

				if (!Double.isFinite(wert)) {  // bei zu grossen Werten
					setText(kette); // letzten gueltigen Text wiederherstellen
					requestFocus();
				}
				else if(	 bereichUeberschritten( wert, xVon, xBis)){
					JOptionPane.showMessageDialog(null, " Bereich ["+Double.toString(xVon).toUpperCase().replace(".", ",")+
							" ; "+Double.toString(xBis).toUpperCase().replace(".", ",")+"] nicht beachtet !",
							"Eingabefehler:", JOptionPane.ERROR_MESSAGE);
					// Out-of-range input is replaced by the lower bound. Both bounds are
					// inclusive.
					setText(String.valueOf(xVon));
					requestFocus();
				}else {
					// The accepted text keeps its original form, e.g. "3/4", while wert holds
					// 0.75.
					kette=ket0;
				}
			}

			catch(NumberFormatException ex){
				setText(kette); // letzten gueltigen Text wiederherstellen
				requestFocus();
			}
		}// end of focusLost
	}

	boolean bereichUeberschritten(double x, double xVon, double xBis){
		if   ((x<xVon)||(x>xBis)){
			return true;
		}
		return false;
	}
	
	 class MeinKeyAdapter extends KeyAdapter {
	    	public void keyTyped(KeyEvent e) {

	    		if (zeichenmengeDouble.indexOf(e.getKeyChar(),0) < 0) {
	    			e.setKeyChar((char) KeyEvent.VK_BACK_SPACE);
	    		}
	    	}
	 }


}// end of class MeinDoubleTextfeld
