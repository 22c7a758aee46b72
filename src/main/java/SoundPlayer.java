/*
 * Loads five tune resources into static Nokia Sound objects and plays them on request. Most play
 * methods stop every sound before starting theirs, so only one plays at a time; playBg starts the
 * background tune without stopping the others. Because the sounds are static, a second SoundPlayer
 * reloads them and replaces them for every user.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;

public class SoundPlayer {

        static Sound bombSound;
        static Sound shootSound;

        static Sound bgSound;
        static Sound hallSound;
        static Sound highscoreSound;
        int pickAlive = 0;
        int placeAlive = 0;

        public SoundPlayer(MIDlet midlet) {
                try {
                        // One 1000-byte scratch buffer is reused by every load; if one load
                        // throws, the sounds after it stay unloaded.
                        byte[] buf = new byte[1000];
                        bombSound = GameSound(midlet, "/bomb.ott", buf);
                        shootSound = GameSound(midlet, "/shoot.ott", buf);
                        bgSound = GameSound(midlet, "/bg.ott", buf);
                        hallSound = GameSound(midlet, "/hall.ott", buf);
                        highscoreSound = GameSound(midlet, "/hiscore.ott", buf);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }//SoundPlayer

        public static Sound GameSound(MIDlet midlet, String ott, byte[] buf) throws Exception {
                DataInputStream data = new DataInputStream(midlet.getClass().getResourceAsStream(ott));
                // A single read fills at most 1000 bytes and may return fewer, and the sound gets
                // a copy of exactly the bytes read. An empty stream makes read return -1, so the
                // array size is negative and the call throws.
                byte[] buffer = new byte[data.read(buf)];
                System.arraycopy(buf, 0, buffer, 0, buffer.length);
                Sound sound = new Sound(buffer, 1);
                data.close();
                return sound;
        }//GameSound

        public void stopSounds() {

                bombSound.stop();
                shootSound.stop();
                bgSound.stop();
                hallSound.stop();
                highscoreSound.stop();
        }//stopSounds

        public void playExpo() {
                stopSounds();
                play(bombSound);
        }//playExpo

        public void playHall() {
                stopSounds();
                play(hallSound);
        }//playHall

        public void playHighScore() {
                stopSounds();
                play(highscoreSound);
        }//playHighScore

        public void playBg() {
                play(bgSound);
        }//playBg

        public void playShoot() {
                stopSounds();
                play(shootSound);
        }//playShoot

        public void play(Sound sound) {
                try {
                        if (sound.getState() != 0) {
                                sound.play(1);
                        }//if
                }//try
                catch (Exception e) {
                        // A failed play stops this sound and all the others instead of passing the
                        // error on.
                        sound.stop();
                        stopSounds();
                        System.out.println("TeST For Sound");
                }//catch
        }//play
}//SoundPlayer
