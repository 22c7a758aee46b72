/*
 * Shows a centred logo on a black Nokia full-screen canvas with a loading bar below it, redrawn
 * whenever a background thread asks for a repaint. The constructor starts that thread at once, but
 * the thread acts only after the logo image has loaded and set the loaded flag. From then on, each
 * 150 ms tick asks the parent to build its game canvas if it has none yet, so the game is set up
 * while this screen is showing. The bar reads the static media counters on GameCanvas.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class LogoCanvas extends FullCanvas {

        int width, height;
        /**
         * Set only after the logo image loads; paint and the timer skip their work while it is
         * false.
         */
        boolean loaded = false;

        TimeTick timer;
        JetAttack parent;
        Image offscreen, iglogo;

        LogoCanvas(JetAttack parent) {

                this.width = getWidth();
                this.height = getHeight();
                this.parent = parent;

                this.timer = new TimeTick(this);
                this.timer.start();
                this.offscreen = Image.createImage(this.width, this.height);

                try {

                        iglogo = Image.createImage("/iglogo1.png");
                        loaded = true;

                }//try

                catch (Exception e) {

                        System.out.println("" + e);
                        e.printStackTrace();

                }//catch

        }//LogoCanvas Constructor

        protected void paint(Graphics g) {

                // og keeps the screen's Graphics so the finished offscreen frame can be copied
                // onto it in one call at the end.
                Graphics og = g;
                if (offscreen != null) {

                        g = offscreen.getGraphics();
                }//	if

                if (loaded) {

                        g.setColor(0, 0, 0);
                        g.fillRect(0, 0, width, height);
                        g.setClip(0, 0, width, height);
                        // The offsets centre the logo.
                        g.drawImage(iglogo, width / 2 - iglogo.getWidth() / 2, height / 2 - iglogo.getHeight() / 2, Graphics.TOP | Graphics.LEFT);

                        g.setColor(255, 255, 255);
                        // A white 100-by-6 track is drawn first, then the red fill over it, then a
                        // yellow outline; with 3 of 12 media loaded the fill is 100*3/12 = 25
                        // pixels wide, the multiply coming before the divide so integer rounding
                        // only drops the fraction.
                        g.fillRect(10, 110, 100, 6);
                        g.setColor(255, 0, 0);
                        // The bar fills in proportion to loadedMedia out of totalMedia. A totalMedia
                        // of zero throws ArithmeticException.
                        g.fillRect(10, 110, 100 * GameCanvas.loadedMedia / GameCanvas.totalMedia, 6);
                        g.setColor(252, 255, 0);
                        g.drawRect(10, 110, 100, 6);
                }

                if (g != og) {

                        og.drawImage(this.offscreen, 0, 0, Graphics.TOP | Graphics.LEFT);
                }//if

        }//paint

        public void destroy() {
                // Interrupting wakes the timer from sleep, and the resulting exception ends its
                // run loop; if the thread is not sleeping at that moment, its next sleep call
                // throws at once.
                timer.interrupt();
                System.gc();
        }//destroy

        private static class TimeTick extends Thread {

                LogoCanvas owner;
                private int counter;

                public final void run() {

                        while (true) {
                                try {

                                        sleep(150);

                                }//try
                                catch (Exception e) {
                                        e.printStackTrace();
                                        return;
                                }//catch

                                if (owner.loaded) {

                                        // The null check means the game canvas is built only once,
                                        // on the first tick after loading.
                                        if (owner.parent.canvas == null) {
                                                owner.parent.CreateGameCanvas();
                                        }
                                        owner.repaint();
                                }//if

                                owner.repaint();
                        }
                }

                public TimeTick(LogoCanvas canvas) {

                        owner = canvas;
                        counter = 0;
                }//TimeTick Constructor
        }
}
