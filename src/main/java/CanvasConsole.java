import java.awt.Canvas;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Un Canvas effectue les affichages dans la console.
 */

public class CanvasConsole extends Canvas  implements Printable {

	/** Indique si la console est désormais ouverte */
	public static boolean open=false; 
	
	/** La liste de toutes les lignes de la console */
	public Vector lignes;
	
	/** Le nombre maximal de lignes dans la console */
	public int maxl;	

	/** L'indice de la ligne de saisie (qui est derniere ligne) */
	public int lc;		
	
	/** La police utilisée pour la console */
	private Font font=new Font("Courier",Font.PLAIN,12); 

	/** Le curseur permettant d'avoir le clignotement de fin ligne */
	private CurseurCanvasConsole ccc; 

	/** Autorise-t-on que l'affichage sur la dernière ligne clignote ? */
	public boolean curseur = true;
	
	/** La fenetre contenant ce canvas */
	private FrameConsole fc;
	
	/** Redescend-on la fenetre à la prochaine sortie ? */
	private boolean top=true; 			
	
	/** La taille des caractères (utilisée pour imprimer) */
	private int size = 12;
	
	/** Nombre de caractères d'une ligne (sert pour imprimer) */
	private int width; 
	
	/** Nombre de lignes par page (sert pour imprimer) */
	private int height;

	/**Cree un canvas vide */
	public CanvasConsole(FrameConsole fc, int max) {
		
		/* Initialise les lignes de la console */
		lignes = new Vector();
		maxl=max;
		
		/* Garde trace de la fenetrec */
		this.fc = fc;
					
		/* Initialise l'indice de la ligne de saisie */
		lc = 0;
		// The vector always holds lc+1 entries, and index lc is the input line; paint, sauve and
		// print all read elementAt(lc), so the console starts with one empty line.
		lignes.add("");
			
		/* Initialise le curseur de fin de ligne */ 
		ccc = new CurseurCanvasConsole(this,700);
		ccc.start();
		
	}
	
	
	/** Efface le contenu graphique de la console */
	public void effacer() {
		/* Reinitialise les lignes de la console */
		lc = 0;
		// Re-adding an empty line restores the rule that index lc (now 0) always exists.
		lignes = new Vector();
		lignes.add("");
	}
	

	/** Ecrit les caracteres de la console dans un fichier.
	 * Ces caracteres sont donne en parametre par le PrintWriter 
	 * qui a ouvert le fichier.
	 */ 
	public void sauve(PrintWriter fw) {
		/* Parcourt les lignes et les ecrit dans le fichier */
		for (int i=0;i<=lc;i++) { 
			fw.println((String)lignes.elementAt(i));
		}
	}
	
	/** Affiche une chaine de caracteres dans la console
	 * @param s chaine				
	 */
	public void print(String s){ 
								
		// With delimiters returned, each '\n' arrives as its own token, so "a\n\nb" gives "a",
		// "\n", "\n", "b" and opens two new lines.
		StringTokenizer st=new StringTokenizer(s,"\n",true);		
					 									
		while (st.hasMoreTokens()) { /* Traite une unite de parcours */
			String unit=st.nextToken();
															
			// Text tokens never contain '\n', so a one-character newline token can only be a
			// delimiter.
			if (unit.length()==1 && unit.charAt(0)=='\n') { /* C'est un saut a la ligne */
				lignes.add("");
				lc = lc+1;
			} else {
				String lastLine=(String)lignes.elementAt(lc);
				String newLine=lastLine.concat(unit); 
				lignes.setElementAt(newLine,lc); 
			}					
				
		}		
		
		// Makes the next paint scroll so the newest line is visible.
		top = true;
		repaint();
	}
	
	/** Affiche le contenu de la console dans le canvas */
	public void paint(Graphics g) {
		
		/* Ajuste la taille du canvas a la fenetre */
		fc.getInsets();
		fc.sp.getInsets();
		// Lines are 14 pixels apart, so the height fits maxl lines plus a margin: maxl=100 gives
		// 1405.
		this.setSize(fc.sp.getViewportSize().width,maxl*14+5); 
		fc.validate();
		
 	    Graphics2D g2=(Graphics2D)g;	
 	    g2.setFont(font); /* Initialise la font */

 	    /* Indice de la premiere ligne affichee */
 	    int first;
 	    // Only the last maxl lines are drawn: maxl=100, lc=149 gives first=50. Earlier lines stay
 	    // in the vector.
 	    if (lc+1>maxl) {
 	    	first = lc-maxl+1;
 	    } else first = 0;

 	   	 	    
 	    /* Dessine le canvas par lignes */
 	    for (int i=first;i<=lc;i++) {
 	    	String linei=(String)lignes.elementAt(i);
 	    	g2.drawString(linei,4,13+(i-first)*14); /* Affiche la ligne numero i a la bonne place */
 	    }
		
		
		/* Construit la ligne de saisie */
		String last=(String)lignes.elementAt(lc);
				
 		/* Termine d'afficher la ligne de saisie */
		int j = 0;
		if (Console.line!=null) {
			// Each Courier character is counted as 7 pixels wide, so the pending text starts right
			// after the last line.
			g2.drawString(Console.line,4+last.length()*7,13+(lc-first)*14);	
			j = Console.line.length();
		}
 	   
		/* Ajoute le clignotement de fin de ligne si necessaire */
		if (curseur) {
			int x = (last.length()+j)*7+4;
			g2.drawLine(x,13+(lc-first)*14,x+5,13+(lc-first)*14); 
		}


		/* Remplace la position des ascenseurs en haut de la fenetre
		 * si la demande en a ete faite
		 */
		if (top) {
			// Visible rows are the viewport height divided by 14: height 280 gives 20 rows, and
			// lc=30 scrolls to (31-20)*14=154.
			if (lc<fc.sp.getViewportSize().height/14-1) {
				fc.sp.setScrollPosition(0,0);
			} else fc.sp.setScrollPosition(0,(lc+1-fc.sp.getViewportSize().height/14)*14);
			top=false;
		} 
		
 	   
	}
	
 	/** Imprime le contenu de la console. */
 	public int print(Graphics g, PageFormat pf, int index) {
 		
	    Graphics2D g2=(Graphics2D)g;
	    Font font1= new Font("Courier",Font.PLAIN,size);
	    g2.setFont(font1);
		    
	    /* Cree un contexte d'affichage sur 2D */
	    FontRenderContext frc=new FontRenderContext(g2.getTransform(),false,false);
		
		/* Calcule la bande englobante de la chaine */
		Rectangle2D r2 = font1.getStringBounds("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",frc);
		// Width of 100 characters: imageable width 468 and a measured width of 720 give 65
		// characters per line.
		width=(int)(pf.getImageableWidth()/r2.getWidth()*100);
		// Lines per page: 648/12 gives 54.
		height=(int)(pf.getImageableHeight()/(size));
		
		if (index*height>=lc+1) return NO_SUCH_PAGE; // Sortie en fin d'impression lorsqu'il n'y a plus rien a afficher
		else {
			int x= (int)(pf.getImageableX());
			int y0=(int)(pf.getImageableY());
			int line0=index*height;
			int line1=(index+1)*height-1;
			if (line1>lc) line1=lc;
		
			/*Dessine la page createe */
			for (int line=line0;line<=line1;line++) {
				String linei=(String)lignes.elementAt(line);
				// The +1 puts the first baseline one line below the top margin.
				g2.drawString(linei,x,y0+(line-line0+1)*size); /* Affiche la ligne numero line a la bonne place */
			}
		
			return PAGE_EXISTS;
		}
 	}
}
