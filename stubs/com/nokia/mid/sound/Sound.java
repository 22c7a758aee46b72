/*
 * Stand-in for the phone maker's tune player, a device that is not rebuilt here.
 * It plays no audio: it keeps whether it is playing, so getState() answers 0 while
 * it plays and 1 once it is stopped or has not started.
 */
package com.nokia.mid.sound;

public class Sound {

        private boolean playing;

        public Sound(byte[] data, int type) {
        }

        public void play(int loops) {
                // Stays playing until stop(), ignoring loops; a real Nokia tune stops by itself.
                playing = true;
        }

        public void stop() {
                playing = false;
        }

        public int getState() {
                return playing ? 0 : 1;
        }
}
