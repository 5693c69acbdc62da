import java.io.PrintWriter;
import java.io.Writer;

/**
 * La console : une fenêtre où le programme écrit (out)
 * et où l'utilisateur tape les lignes qu'il lit (in).
 * La fenêtre s'ouvre à la première utilisation.
 */
public class Console {

	/** La ligne en cours de saisie, null hors de readLine */
	public static String line = null;

	/** La fenêtre de la console */
	public static FrameConsole fc;

	/** La sortie de la console : elle écrit dans le canvas de la fenêtre */
	public static PrintWriter out = new PrintWriter(new Writer() {
		// Every write opens the window first, so printing before any readLine still works.
		public void write(char[] t, int debut, int n) {
			ouvre();
			fc.cc.print(new String(t, debut, n));
		}
		public void flush() {
		}
		public void close() {
		}
	}, true);

	/** L'entrée de la console : les lignes tapées dans la fenêtre */
	public static Console in = new Console();

	/** Vrai quand la touche Entrée a terminé la ligne en cours de saisie */
	private boolean finie;

	/** Ouvre la fenêtre de la console si elle ne l'est pas encore */
	public static synchronized void ouvre() {
		// The check and the flag are set under the class lock, so two threads printing at once
		// open only one window.
		if (!CanvasConsole.open) {
			fc = new FrameConsole(200);
			CanvasConsole.open = true;
		}
	}

	/** Donne son titre à la fenêtre de la console */
	public static void setTitle(String titre) {
		ouvre();
		fc.setTitle(titre);
	}

	/** Attend la ligne que l'utilisateur tape, terminée par Entrée,
	 * l'écrit dans la console et la renvoie.
	 */
	public synchronized String readLine() {
		ouvre();
		finie = false;
		// An empty line, not null, is what makes tape start accepting keys.
		line = "";
		fc.cc.repaint();
		// Loop, not a single wait: only tape setting finie ends it, and an interrupt is ignored so
		// the wait goes on.
		while (!finie) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
		String s = line;
		// Back to null so keys typed between two readLine calls are dropped.
		line = null;
		out.print(s + "\n");
		return s;
	}

	/** Traite une touche tapée dans la fenêtre : un caractère s'ajoute
	 * à la ligne en cours de saisie, Retour arrière efface le dernier,
	 * Entrée termine la ligne.
	 */
	public synchronized void tape(char c) {
		// Keys typed outside readLine, or after Enter and before readLine returns, are ignored.
		if (line == null || finie) return;
		if (c == '\n') {
			finie = true;
			notifyAll();
		} else if (c == '\b') {
			if (line.length() > 0) line = line.substring(0, line.length() - 1);
		} else if (!Character.isISOControl(c)) {
			line = line + c;
		}
		fc.cc.repaint();
	}
}
