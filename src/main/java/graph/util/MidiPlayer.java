/*
 * Plays a MIDI file through the system sequencer, choosing the file from a class number. play
 * loads the file into a new sequencer, opens it, and starts playback on a new thread. stop halts
 * and closes the sequencer held in the shared field.
 */
package graph.util;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

public class MidiPlayer{
	Sequencer sequencer;
	
	private String getFile(final int cls){
		String filename = "";
		// Every remainder, including the negative ones a negative cls gives, selects
		// media/flourish.mid.
		int mode = (cls%3);
		if(mode == 0){
			filename = "media/flourish.mid";
		}else if(mode == 1){
			filename = "media/flourish.mid";
		}else if(mode == 2){
			filename = "media/flourish.mid";
		}else if(mode == 3){
			filename = "media/flourish.mid";
		}else {
			filename = "media/flourish.mid";
		}
		return filename;
	}
	
	
    /**
     * Each call closes and replaces the sequencer field, so stop() acts only on the latest one and
     * needs play() to have run first. Failures are printed, not thrown.
     */
    public void play(final int cls) {
        // Get a sequencer for playing back the sequence.
    	File midiFile = new File(getFile(cls));
    	
        try {
       
            // The previous sequencer is closed before the field is overwritten, which releases it.
            if (sequencer != null) sequencer.close();
            sequencer = MidiSystem.getSequencer();            
          
            sequencer.setSequence(MidiSystem.getSequence(midiFile));
            System.out.println("2 ");
            
            // The sequence is set before open, and start on the new thread needs the sequencer to
            // be open.
            sequencer.open();
            System.out.println("3 ");

			// start is called on a separate thread, so play returns without waiting. Exceptions
			// thrown there are printed.
			new Thread(){
				public void run(){
					try {
						sequencer.start();
						System.out.println("4 ");
					} catch (Exception e) {
	                    System.out.println("Exception when running MIDI: " + e);
	                }
				}
			}.start();			
			      
        } catch (MidiUnavailableException mue) {
            System.out.println("Midi device unavailable!");
        } catch (InvalidMidiDataException imde) {
            System.out.println("Invalid Midi data!");
        } catch (IOException ioe) {
            System.out.println("I/O Error!");
        } 
    }
    
    public void stop(){
    	System.out.println("stop()1");
    	sequencer.stop();
    	System.out.println("stop()2");
        sequencer.close();
        System.out.println("stop()3");
    }
   
	public static void main(String[] args) {
	}
}
