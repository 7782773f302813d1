/*
 * Declares a class holding one private int field and no methods.
 */
package org.netbeans.mymodules.createfile;

public class NewSourceFile {

	private int newfield;


}
