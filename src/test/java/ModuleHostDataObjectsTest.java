/*
 * Checks which data object class each loader makes for a file that ModuleHost activates in a
 * mounted temporary folder, and what the resulting nodes offer. The chapter_4 loader yields its
 * GazoogleDataObject. module1's loader takes .java and .jsp files, giving their nodes a fixed
 * action list, and leaves a .txt file as a plain MultiDataObject. The minicomposer score node
 * exposes the length of its sibling .au file and follows that file as it is written or replaced.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.TopManager;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;

/** The data objects of chapter_4, module1 and minicomposer, made as ModuleHost activates their files. */
class ModuleHostDataObjectsTest {
    /** Mounts dir, registers the loader, activates the file and gives its node. */
    private static Node activate(Path dir, String loader, String nameExt) throws Exception {
        ModuleHost.main(new String[] { dir.toString(), loader, "@" + nameExt });
        // The first activated node is the one for the "@" file that ModuleHost was given.
        return TopManager.getDefault().getWindowManager().getRegistry().getActivatedNodes()[0];
    }

    private static String dataObjectClass(Node node) {
        // A data node's DataObject cookie is its data object, so the class name shows which loader
        // claimed the file.
        return node.getCookie(DataObject.class).getClass().getName();
    }

    @Test
    void chapter4MakesGazoogleDataObjects(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("four.gazoogle"), "4");
        Node node = activate(dir, "com.example.nb.tutorial.chapter_4.GazoogleDataObjectLoader", "four.gazoogle");
        assertEquals("com.example.nb.tutorial.chapter_4.GazoogleDataObject", dataObjectClass(node));
    }

    @Test
    void javaAndJspFilesBecomeMyDataObjectsOfferingTheLoadersActions(@TempDir Path dir) throws Exception {
        for (String name : new String[] { "A.java", "page.jsp", "notes.txt" }) {
            Files.writeString(dir.resolve(name), name);
        }
        for (String name : new String[] { "A.java", "page.jsp" }) {
            Node node = activate(dir, "module1.MyDataLoader", name);
            assertEquals("module1.MyDataObject", dataObjectClass(node));
            StringBuilder actions = new StringBuilder();
            for (SystemAction action : node.getActions()) {
                // A null action is a separator, written as " |", so the expected string shows the
                // menu groups.
                actions.append(action == null ? " |" : " " + action.getName());
            }
            assertEquals(" Open File System | Cut Copy Paste | Delete Rename | Save As Template | Tools Properties", actions.toString());
        }
        // MyDataLoader does not claim notes.txt, which ends up as a plain MultiDataObject.
        assertEquals("org.openide.loaders.MultiDataObject", dataObjectClass(activate(dir, "module1.MyDataLoader", "notes.txt")));
    }

    @Test
    void scoreNodeShowsTheClipLengthOfItsAudioFile(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("a.score"), "a");
        Files.writeString(dir.resolve("b.score"), "b");
        // 8000 frames at 8000 frames a second give 1.0 second; b.score has no .au yet, so its
        // length reads 0.0.
        writeAu(dir, "a", 8000);
        Node.Property a = clipLength(activate(dir, "org.netbeans.examples.modules.minicomposer.ScoreDataLoader", "a.score"));
        Node.Property b = clipLength(activate(dir, "org.netbeans.examples.modules.minicomposer.ScoreDataLoader", "b.score"));
        assertEquals(1.0f, a.getValue());
        assertEquals(0.0f, b.getValue());

        // 4000 frames give 0.5 s and 16000 give 2.0 s; a's file is replaced while b's appears for
        // the first time.
        writeAu(dir, "a", 4000);
        writeAu(dir, "b", 16000);
        ModuleHostTestBase.await("a new clip length for a", () -> a.getValue().equals(0.5f));
        ModuleHostTestBase.await("a clip length for b's new audio file", () -> b.getValue().equals(2.0f));
    }

    private static Node.Property clipLength(Node node) {
        // Expects the clip length to be the first property of the first property set.
        Node.Property property = node.getPropertySets()[0].getProperties()[0];
        assertTrue(property.getDisplayName().equals("Clip Length") && property.getName().equals("clipLength"));
        return property;
    }

    /** Writes name.au with that many frames at 8000 frames a second, whole at once as a user's tool would. */
    private static void writeAu(Path dir, String name, int frames) throws Exception {
        // 8000 Hz, 8-bit, signed, mono, little-endian: one byte a frame, so a zeroed array of that
        // many bytes holds exactly that many frames.
        AudioFormat format = new AudioFormat(8000f, 8, 1, true, false);
        Path temp = dir.resolve(name + ".part");
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[frames]), format, frames), AudioFileFormat.Type.AU, temp.toFile());
        // Written under a .part name and then moved, so the .au name appears only once its content
        // is complete.
        Files.move(temp, dir.resolve(name + ".au"), StandardCopyOption.REPLACE_EXISTING);
    }
}
