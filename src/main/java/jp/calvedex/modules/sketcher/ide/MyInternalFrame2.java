/*
 * Internal frame of 300 by 300 pixels whose title and position come from a shared counter.
 */
package jp.calvedex.modules.sketcher.ide;

import javax.swing.JInternalFrame;

public class MyInternalFrame2 extends JInternalFrame {
      static int openFrameCount = 0;
      static final int xOffset = 30, yOffset = 30;
      
      public MyInternalFrame2 () {
        // The counter is bumped before use, so the third frame is titled Document #3 and placed at
        // 90,90.
        super("Document #" + (++openFrameCount),
        		true, //resizable
        		true, //closable
        		true, //maximizable
        		true); //iconifiable
       setSize(300,300);
       // Set the window's location.
       setLocation(xOffset*openFrameCount, yOffset*openFrameCount);
  }
}
