/*
 * Resizable, closable internal frame that numbers itself from a shared counter and places each new
 * frame diagonally below the one before.
 */
package com.example.nb.tutorial.chapter_5;

import javax.swing.JInternalFrame;

public class MyInternalFrame2 extends JInternalFrame {
    /**
     * Shared by all instances; it is only ever incremented, never reset.
     */
    static int openFrameCount = 0;
    static final int xOffset = 30, yOffset = 30;

    public MyInternalFrame2() {
        // The counter is incremented before the title is built, so the first frame is "Document
        // #1" at (30,30) and the second is "Document #2" at (60,60).
        super("Document #" + (++openFrameCount),
              true, //resizable
              true, //closable
              true, //maximizable
              true);//iconifiable

        setSize(300, 300);

        //Set the window's location.
        setLocation(xOffset*openFrameCount, yOffset*openFrameCount);
    }
}
