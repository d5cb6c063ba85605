/*
 * A Swing window holding an editable table of x,y point pairs: an index column plus two value
 * columns whose headers come from the caller. Buttons along the top can fill the table with one of
 * nine fixed example data sets, append five rows, copy the filled rows to the system clipboard as
 * fixed-width text, or blank every value cell. punkteListeAuswerten parses the two value columns,
 * with a comma accepted as the decimal separator, into the public lists datXList and datYList, and
 * it marks rows that fail to parse with " !!". All methods work on tablePunkte, so the constructor
 * must have run first.
 */
package norveVel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class DatenTabelleInterpol {

	public  JFrame   		pktFrame =new JFrame();
	JTable          		tablePunkte;
	Color lavenderblush=new Color(255, 240, 245);// Renderer "i" - Spalte
	Color ghostwhite   =new Color(248, 248, 255);// Headerfarbe
	Color mintcream    =new Color(245, 255, 250);// Renderer
	
	public DatenTabelleInterpol(String xHeaderText, String yHeaderText) {

		if (pktFrame!=null) pktFrame.setVisible(false);

		// The constructor never calls setVisible(true) on this frame, so the caller shows pktFrame
		// itself.
		pktFrame =new JFrame();
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout(0, 0));
		contentPane.setBackground(new Color(255, 255, 255));

		pktFrame.setContentPane(contentPane);
		// Closing the window disposes only this frame, not the whole application.
		pktFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		pktFrame.setBounds(300, 750, 340, 300);
		pktFrame.setTitle("Punkteliste");

		JPanel pnlSteuerung = new JPanel();
		pnlSteuerung.setPreferredSize(new Dimension(250, 40));
		pnlSteuerung.setBackground(new Color(255, 255, 240));
		contentPane.add(pnlSteuerung, BorderLayout.NORTH);


		// Until erzeugePunkteTabelle runs at the end of the constructor, the table has no columns;
		// the listeners below only run later, on the three-column model.
		tablePunkte = new JTable();
		tablePunkte.setFont(new Font("SansSerif", Font.PLAIN, 11));
		// The model declares String.class for every column, so this renderer paints all cells;
		// column 0 also gets its own instance later.
		tablePunkte.setDefaultRenderer(String.class, new MyRenderer());

		contentPane.add(new JScrollPane(tablePunkte), BorderLayout.CENTER);



		JButton btnBsp1=new JButton();
		// Icons are loaded from the classpath root under /interpolation/icons, so the images must
		// be packaged at exactly these paths.
		btnBsp1.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/eins 12x12.png")));
		btnBsp1.setToolTipText("Beispiel 1 (Interpol)");
		btnBsp1.setPreferredSize(new Dimension(18, 18));
		btnBsp1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Each example button calls one setzeBeispielN, which replaces the whole table
				// content through liesDaten.
				setzeBeispiel1();
			}
		});
		pnlSteuerung.add(btnBsp1);
		JButton btnBsp2=new JButton();
		btnBsp2.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/zwei 12x12.png")));
		btnBsp2.setToolTipText("Beispiel 2 (Interpol)");
		btnBsp2.setPreferredSize(new Dimension(18, 18));
		btnBsp2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setzeBeispiel2();
			}
		});
		pnlSteuerung.add(btnBsp2);
		//---------------------------------------------------------------------------------------------------------
		JButton btnBsp3=new JButton();
		btnBsp3.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/drei 12x12.png")));
		btnBsp3.setToolTipText("Beispiel 3 (Lin.Regr.)");
		btnBsp3.setPreferredSize(new Dimension(18, 18));
		btnBsp3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setzeBeispiel3();
			}
		});
		pnlSteuerung.add(btnBsp3);
		JButton btnBsp4=new JButton();
		btnBsp4.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/vier 12x12.png")));
		btnBsp4.setToolTipText("Beispiel 4 (Polynomiale Regr. n=4))");
		btnBsp4.setPreferredSize(new Dimension(18, 18));
		btnBsp4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)  {
				setzeBeispiel4();
			}
		});
		pnlSteuerung.add(btnBsp4);
		JButton btnBsp5=new JButton();
		btnBsp5.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/fuenf 12x12.png")));
		btnBsp5.setToolTipText("Beispiel 5 (Potenz (Geometrische) Regr.))");
		btnBsp5.setPreferredSize(new Dimension(18, 18));
		btnBsp5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)  {
				setzeBeispiel5();
			}
		});
		pnlSteuerung.add(btnBsp5);
		//---------------------------------------------------------------------------------------------------------
		JButton btnBsp6=new JButton();
		btnBsp6.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/sechs 12x12.png")));
		btnBsp6.setToolTipText("Beispiel 6 (Exponentielle Regr.)");
		btnBsp6.setPreferredSize(new Dimension(18, 18));
		btnBsp6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)  {
				setzeBeispiel6();
			}
		});
		pnlSteuerung.add(btnBsp6);
		JButton btnBsp7=new JButton();
		btnBsp7.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/sieben 12x12.png")));
		btnBsp7.setToolTipText("Beispiel 7 (Logarithmische Regr.)");
		btnBsp7.setPreferredSize(new Dimension(18, 18));
		btnBsp7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)  {
				setzeBeispiel7();
			}
		});
		pnlSteuerung.add(btnBsp7);
		JButton btnBsp8=new JButton();
		btnBsp8.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/acht 12x12.png")));
		btnBsp8.setToolTipText("Beispiel 8 (gebr.rat.Regr.)");
		btnBsp8.setPreferredSize(new Dimension(18, 18));
		btnBsp8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)  {
				setzeBeispiel8();
			}
		});
		pnlSteuerung.add(btnBsp8);
		JButton btnBsp9=new JButton();
		btnBsp9.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/neun 12x12.png")));
		btnBsp9.setToolTipText("Beispiel 9 (Logistische Regr.)");
		btnBsp9.setPreferredSize(new Dimension(18, 18));
		btnBsp9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)  {
				setzeBeispiel9();
			}
		});
		pnlSteuerung.add(btnBsp9);



		JButton btnZeileMehr=new JButton();
		btnZeileMehr.setToolTipText("weitere 5 Zeilen anfügen");
		btnZeileMehr.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/Ze+ 28x24.png")));
		btnZeileMehr.setPreferredSize(new Dimension(32, 30));
		btnZeileMehr.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)  {
				// Grows the model by five rows from the current count, for example from the
				// initial 15 rows to 20; existing cells keep their values.
				setzeZeilenzahl(tablePunkte.getRowCount()+5);
			}
		});
		pnlSteuerung.add(btnZeileMehr);

		JButton btnDatenInsClipboard=new JButton();
		btnDatenInsClipboard.setToolTipText("Daten ins Clipboard");
		btnDatenInsClipboard.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/insClipboard 24x24.png")));
		btnDatenInsClipboard.setPreferredSize(new Dimension(30, 30));
		btnDatenInsClipboard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				tabelleInsClipboard();
			// The confirmation appears only after the copy has been made; a null parent centres
			// the dialog on the screen.
			JOptionPane.showMessageDialog(null, "Daten im Clipboard !");
			}
		});
		pnlSteuerung.add(btnDatenInsClipboard);

		
		JButton btnLoescheDaten=new JButton();
		btnLoescheDaten.setForeground(Color.RED);
		btnLoescheDaten.setPreferredSize(new Dimension(30, 30));
		btnLoescheDaten.setToolTipText("Daten löschen");
		btnLoescheDaten.setIcon(new ImageIcon(DatenTabelleInterpol.class.getResource("/interpolation/icons/abbrechen 24x24.png")));
		btnLoescheDaten.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Blanks the value cells but keeps the row count, so rows added with the plus
				// button stay.
				loescheDaten();
			}
		});
		pnlSteuerung.add(btnLoescheDaten);

		// Die Spaltentitel werden von der aufrufenden Instanz übergeben.
		erzeugePunkteTabelle(xHeaderText,yHeaderText);

	}// end of Kontruktor



	// X,Y-Wertepaare nach dem Löschen der Tabelle in die Spalten 1 und 2 eintragen
		void liesDaten(String[] xDat, String[] yDat) {

			// Clearing first ensures rows beyond the new data keep no old values. The model needs
			// at least xDat.length rows, and yDat must be at least as long as xDat; the longest
			// example has 10 pairs, against 15 initial rows.
			this.loescheDaten();
			for (int i = 0; i < xDat.length; ++i) {
				// Values are stored as strings in columns 1 and 2; column 0 is left alone because
				// the renderer draws the row index there.
				tablePunkte.setValueAt(xDat[i], i, 1);
				tablePunkte.setValueAt(yDat[i], i, 2);
			}
		}


		// Vorgabe von 4 X,Y-Wertepaaren
		void setzeBeispiel1() {
			String[] xDat= {"0", "6", "8", "9"};    
			String[] yDat= {"-3", "0", "3", "9"};
			liesDaten(xDat, yDat);
		}
		
		// Vorgabe von 8 X,Y-Wertepaaren
		void setzeBeispiel2() {
			String[] xDat= {"0", "2", "4", "5", "7", "10", "15", "20"};    
			// Decimal commas are kept as typed; punkteListeAuswerten turns ',' into '.' before
			// parsing, so "3,8" becomes 3.8.
			String[] yDat= {"0", "3,8", "8,5", "9,6", "15,4", "20", "29,1", "39"};   
			liesDaten(xDat, yDat);
		}

		
		// Vorgabe von 10 X,Y-Wertepaaren
		void setzeBeispiel3() {
			// The x value 1100 appears twice with different y values; both rows are kept as
			// separate points.
			String[] xDat= {"230", "250", "300", "380", "480", "490", "500", "510", "1100", "1100"};    
			String[] yDat= {"60", "90", "110", "170", "180", "240", "150", "250", "350", "460"};
			liesDaten(xDat, yDat);
		}

		// Vorgabe von 7 X,Y-Wertepaaren
		void setzeBeispiel4() {
			String[] xDat= {"1","2","3","4","5","6","7"};    
			String[] yDat= {"4","10","45","157","418","924","1795"};
			liesDaten(xDat, yDat);
		}

		// Vorgabe von 4 X,Y-Wertepaaren
		void setzeBeispiel5() {
			String[] xDat= {"1","2","3","4"};    
			String[] yDat= {"1,5","2,1","2,6","3,0"};
			liesDaten(xDat, yDat);
		}

		
		// Vorgabe von 4 X,Y-Wertepaaren
		void setzeBeispiel6() {
			String[] xDat= {"1","2","3","4"};    
			String[] yDat= {"3,7","4,5","5,4","6,7"};
			liesDaten(xDat, yDat);
		}
		
		// Vorgabe von 4 X,Y-Wertepaaren
		void setzeBeispiel7() {
			String[] xDat= {"1","2","3","4"};    
			String[] yDat= {"1,0","3,1","4,3","5,1"};
			liesDaten(xDat, yDat);
		}

		// Vorgabe von 4 X,Y-Wertepaaren
		void setzeBeispiel8() {
			String[] xDat= {"1","2","3","4"};    
			String[] yDat= {"0,4","0,33","0,29","0,25"};
			liesDaten(xDat, yDat);
		}

		// Vorgabe von 7 X,Y-Wertepaaren
		void setzeBeispiel9() {
			String[] xDat= {"0", "5", "10", "20", "25", "35", "40"};    
			String[] yDat= {"150", "280", "500", "1140", "1460", "1830", "1910"};
			liesDaten(xDat, yDat);
		}

		
	   public void loescheDaten() {
		  
		   // Starts at column 1 because column 0 holds no data. Nulling whole cells also removes
		   // any " !!" error markers.
		   for (int ze=0;ze<tablePunkte.getRowCount(); ++ze) {
			  for (int sp=1;sp<tablePunkte.getColumnCount(); ++sp) {
				  tablePunkte.setValueAt(null, ze, sp);
			}
		  }
	    }

	/** die uebergebene Anzahl von Zeilen anfuegen bzw. wegnehmen: ****************************** */
	public void setzeZeilenzahl(int anzahl){
		DefaultTableModel model = (DefaultTableModel) tablePunkte.getModel();
		// A count below 1 is ignored. A smaller positive count than the current one drops trailing
		// rows together with their data.
		if (anzahl<1) return;
		model.setRowCount(anzahl);
	}
	
	/**
	 * Initial row count. Instance field initializers run before the constructor body, so the value
	 * is set when erzeugePunkteTabelle reads it.
	 */
	private int maxZeilen=15;

	void erzeugePunkteTabelle(String xHeaderText,String yHeaderText) {
		
		int maxSpalten   =3;

		String[] kopfZeile = {"nr", xHeaderText, yHeaderText} ;//Benennung der TABELLENkopfspalte
		Object[] dataZeile = new Object[maxSpalten];
		
		for (int sp=0; sp < maxSpalten; ++sp) {
			dataZeile[sp]=null;
		}

        // Builds the initial rows, 15 by default, each with three null cells.
        Object[][] dataTab = new Object[maxZeilen][maxSpalten];
        for (int ze=0; ze < maxZeilen; ++ze) {
        	dataTab[ze]=dataZeile;
        }

		tablePunkte.setModel(new DefaultTableModel(dataTab,kopfZeile) {
			// All three columns report String.class, which makes JTable choose the String default
			// renderer for every cell.
			Class[] columnTypes = new Class[] {
					String.class, String.class, String.class
			};
			// Column 0 cannot be edited because its text is computed by the renderer from the row
			// number, not stored in the model.
			boolean[] columnEditables = new boolean[] {
					false, true, true
			};
			public Class getColumnClass(int columnIndex) {
				return columnTypes[columnIndex];
			}
			public boolean isCellEditable(int row, int column) {
				return columnEditables[column];
			}
		});

		// JTable looks up editors by column class and falls back through superclasses, so this
		// Object editor serves the String columns. The field editor is initialized before the
		// constructor body, so it is not null here.
		tablePunkte.setDefaultEditor(Object.class, editor);

		tablePunkte.getColumnModel().getColumn(0).setCellRenderer(new MyRenderer());
		// A narrow, fixed index column leaves most of the width to the two value columns.
		tablePunkte.getColumnModel().getColumn(0).setPreferredWidth(10);
		tablePunkte.getColumnModel().getColumn(0).setResizable(false);

		for (int sp=1; sp < maxSpalten; ++sp) {
			tablePunkte.getColumnModel().getColumn(sp).setPreferredWidth(100);
		}

		tablePunkte.getTableHeader().setBackground(ghostwhite);
		tablePunkte.getTableHeader().setFont(new Font("Serif", Font.BOLD, 15));
	}// end of erzeugenPunkteTabelle()

	
	/******** Schrift einstellen je nach column/row-position *************************************************/
	  public class MyRenderer extends JLabel implements TableCellRenderer {
	    /**
	     * One JLabel is reused for every cell it paints, so each call resets opacity, colours,
	     * font, alignment and border before returning itself; otherwise settings from the previous
	     * cell would carry over.
	     */
	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	      setOpaque(true);
	      setForeground(Color.BLUE);
	      setFont(new Font("monospaced", Font.BOLD,13));
	      setHorizontalAlignment(SwingConstants.RIGHT);

	      if (column == 0) {
	        setBackground(lavenderblush);
	        setForeground(Color.BLACK);
	        // The index ignores the cell value and shows the zero-based row padded to three
	        // places, for example row 7 as "  7".
	        setText(String.format("%3d",row));
	      } else {
	        setBackground(mintcream);
	        // Empty cells show as blank text instead of "null".
	        setText(value != null ? value.toString() : ""); 
	      }
	      // Only the selected cell that also has focus turns yellow, overriding the background
	      // chosen above; other selected cells keep their normal colour.
	      if (isSelected && hasFocus) {
	    	setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY,2));
	        setBackground(Color.YELLOW);
	      } else {
	        setBorder(BorderFactory.createLineBorder(table.getBackground()));
	      }
	      return this;
	    }
	  }

	
	/**-Editor- ******************************************************************************************
  
 	Bewirkt, dass beim Editieren erst der Inhalt der Tabellenzelle im Editorbereich selektiert wird
*/
    DefaultCellEditor editor = new DefaultCellEditor(new JTextField()) {
		private static final long serialVersionUID = 1L;
		// Selecting the whole text when editing begins means that typing replaces the old value
		// instead of appending to it.
		public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
			Component c = super.getTableCellEditorComponent(table, value, selected, row, column);
			((JTextField) c).selectAll();
			return c;
		}
    };
    
    
      /**
       * Filled by punkteListeAuswerten and null before its first call; entry i of both lists comes
       * from the same table row.
       */
      public  ArrayList<Double>     datXList;
      public  ArrayList<Double>     datYList;    
   
    /******************************************************************************************************************/

    public void markiereFehlerhafteZeile(int ze) {
		//Fehlerzellen mit Ausrufezeichen kennzeichnen
		 tablePunkte.setValueAt(Objects.toString(tablePunkte.getValueAt(ze, 1), "").replace(" !!", "") + " !!", ze, 1);
		 // As for the x cell above, any existing " !!" is stripped before one is appended, so
		 // repeated evaluation keeps a single marker: "4a" becomes "4a !!" and stays so, and an
		 // empty cell becomes " !!". A marked cell no longer parses, so the row stays excluded
		 // until it is edited.
		 tablePunkte.setValueAt(Objects.toString(tablePunkte.getValueAt(ze, 2), "").replace(" !!", "") + " !!", ze, 2);
	}

	/*.InputOutput.*************************************************************************************************

	 Daten aus der Tabelle einlesen in die beiden ArrayList
	 */
   public void punkteListeAuswerten() {
       double  xTmp,yTmp;
       // Fresh lists on each call replace the results of the previous evaluation.
       datXList= new ArrayList<>();
       datYList= new ArrayList<>();

       tablePunkte.changeSelection(0, 1, true, false);

       // Walks every row, including ones added later; fully empty rows add nothing.
       for (int ze=0; ze < tablePunkte.getRowCount(); ++ze) {
           try {
             // A null cell makes the replace call throw NullPointerException, which the second
             // catch below handles.
             String s=(String) tablePunkte.getValueAt(ze, 1);
             // For example "-0,5" becomes "-0.5" and parses to -0.5.
             xTmp= Double.parseDouble(s.replace(',', '.')); //allows 2,21e-2

             s=(String) tablePunkte.getValueAt(ze, 2);
             yTmp= Double.parseDouble(s.replace(',', '.')); //allows 2,21e-2

             // Both values are added only after both have parsed, so the two lists always keep the
             // same length and stay paired by index.
             datXList.add(xTmp);
             datYList.add(yTmp);
           } catch (NumberFormatException nfe) {markiereFehlerhafteZeile(ze);
           } catch (NullPointerException npe) {	//leere Zeile auslassen, halb leere kennzeichnen
             // Empty rows are skipped silently; a row with only one value filled in is marked as
             // faulty.
             if (tablePunkte.getValueAt(ze, 1)!=null || tablePunkte.getValueAt(ze, 2)!=null) markiereFehlerhafteZeile(ze);
           }
       }
   }
   
   void tabelleInsClipboard() {
		// Column header line: "i" right-aligned in 3 characters, "x" in 9 and "y" in 10.
		StringBuffer sBuf = new StringBuffer(
		(String.format("%3s", "i")+String.format("%9s", "x")+
    			String.format("%10s", "y")+"\n"));
		String sxTmp,syTmp;
		for (int ze=0; ze < tablePunkte.getRowCount(); ++ze) {  
		// Rows with both cells null are skipped, but the printed index is the table row, so
		// skipped rows leave gaps in the numbering.
		if ((tablePunkte.getValueAt(ze, 1)==null)&& (tablePunkte.getValueAt(ze, 2)==null))       //Zeilen ohne Daten nicht ausgeben
		{}else{	
		// A missing x value is printed as five spaces.
		if (tablePunkte.getValueAt(ze, 1)==null)              
            {sxTmp="     ";}else{sxTmp=(String)(tablePunkte.getValueAt(ze, 1));}
        // Values not starting with "-" get one leading space before padding, for example "6"
        // becomes " 6", while "-3" is left unchanged.
        if (!(sxTmp.startsWith("-"))){sxTmp=" "+sxTmp;}
         try {
             if (tablePunkte.getValueAt(ze, 2)==null)
                {syTmp="     ";}else{syTmp=(String)(tablePunkte.getValueAt(ze, 2));}
             } catch (NumberFormatException nfe)   {syTmp=" ";
             } catch (NullPointerException npe)    {syTmp=" ";
             } catch (ClassCastException cce)      {syTmp=" ";
             } 
        if (!(syTmp.startsWith("-"))){syTmp=" "+syTmp;}
              // Each line holds the row index in 3 characters and x and y right-aligned in 10
              // each; longer values are printed in full, not cut. For example, row 0 of example 1
              // yields "  0" plus x " 0" padded to "         0".
              sBuf.append(String.format("%3d", ze)+String.format("%10s", sxTmp)+
            			String.format("%10s", syTmp)+"\n");       
		}
       }
		Clipboard clipBoard=Toolkit.getDefaultToolkit().getSystemClipboard();
		// A null owner means no callback is made when another program later replaces the clipboard
		// contents.
		clipBoard.setContents(new StringSelection(sBuf.toString()), null);
	}
}
