// Stand-in for the Pandora in-app debug tool: there is no debug panel here.
package tech.linjiang.pandora;

/** The debug tool; open shows nothing. */
public class Pandora {
    private static final Pandora INSTANCE = new Pandora();

    public static Pandora get() {
        return INSTANCE;
    }

    public void open() {
    }
}
