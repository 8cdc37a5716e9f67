/*
 * Plays a MIDI file from the media folder, using a new sequencer on each call to play and starting
 * playback on its own thread. stop halts and closes the latest sequencer. getFile maps the class
 * number to a path. Failures are printed to standard output, not thrown. stop needs an earlier
 * play that obtained a sequencer, because the field is null until then.
 */
package graph.dot.util;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

public class MidiPlayer {

   Sequencer sequencer;
   
   private String getFile(int cls) {

      String filename = "";

      // For a negative cls the remainder is negative, so it falls to the final else. For example,
      // -4 % 3 is -1.
      int mode = cls%3;
      if(mode== 0){
      	filename = "media/flourish.mid";
      }
      else if(mode==1){
      	filename = "media/flourish.mid";
      }
      else if(mode==2){
      	filename = "media/flourish.mid";
      }
      else if(mode==3){
		filename = "media/flourish.mid";
      }
      else {
		filename = "media/flourish.mid";
      }
      return filename;
   }

   public void play(int cls) {
      File midiFile = new File(getFile(cls));

      try {
         // A new sequencer is made on each call; the one an earlier call left open is closed
         // first, as the field keeps only the latest, and stop() acts on that one.
         if (sequencer != null) sequencer.close();
         sequencer = MidiSystem.getSequencer();
         // The sequence is loaded and the device opened before start runs on the new thread,
         // because a sequencer must be open before it can start.
         sequencer.setSequence(MidiSystem.getSequence(midiFile));
         System.out.println("2 ");
         sequencer.open();
         System.out.println("3 ");        
         new Thread() {
            public void run() {
                try {
                   sequencer.start();
                   System.out.println("4 ");
                } catch (Exception e) {
                    System.out.println("Exception when running MIDI: " + e);}
            }
         }.start();
      }

      catch (MidiUnavailableException mue) {
         System.out.println("Midi device unavailable!");
      }

      catch (InvalidMidiDataException imde) {
         System.out.println("Invalid Midi data!");
      }

      catch (IOException ioe) {
         System.out.println("I/O Error!");
      }
   }

   /**
    * Acts only on the sequencer kept by the most recent play, and throws NullPointerException if
    * play never set one.
    */
   public void stop()
   {
	   System.out.println("stop()1");
	   sequencer.stop();
	   System.out.println("stop()2");
	   sequencer.close();
	   System.out.println("stop()3");
   }

   public static void main(String[] args) {
   }
}
