/*
 * Shared tests for a module that loads .gazoogle files and opens a database explorer window, given
 * the module's package and its window class; each subclass names one module. The tests run
 * ModuleHost with arguments that mount a folder, register a loader, activate a file by "@name" and
 * run actions by class name. They then check dialogs, files on disk and the window manager's
 * state.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Container;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

import jp.calvedex.modules.sketcher.ide.DatabaseBrowse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.TopManager;
import org.openide.loaders.DataObject;

/**
 * The jobs of a module with .gazoogle files and a database window (chapter_5, sketcher.ide), run by
 * ModuleHost. Each module has its own test class, as each claims .gazoogle in its JVM.
 */
abstract class GazoogleModuleTest extends ModuleHostTestBase {
    private final String module;
    private final Class<?> window;

    GazoogleModuleTest(String module, Class<?> window) {
        this.module = module;
        this.window = window;
    }

    @Test
    void gazoogleFileOpensDuplicatesAndDeletesThroughItsNodesActions(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("hello.gazoogle"), "Hello\nthere");
        // Open shows a modal dialog, so the host runs on its own thread; message closes the
        // dialog, letting finish see the host end.
        start(dir.toString(), module + ".GazoogleDataObjectLoader", "@hello.gazoogle", "org.openide.actions.OpenAction");
        assertEquals("Hello\nthere\n", message(dialog()));
        finish();
        assertEquals(0, openHandles(file), "Open closes the file it read");
        // Open leaves the hello.gazoogle node activated, so its data object shows which loader
        // claimed the file.
        DataObject obj = (DataObject) TopManager.getDefault().getWindowManager().getRegistry().getActivatedNodes()[0].getCookie(DataObject.class);
        assertEquals(module + ".GazoogleDataObject", obj.getClass().getName());

        // No file is named, so Duplicate and then Delete work on what stays activated from Open,
        // hello.gazoogle.
        ModuleHost.main(new String[] { module + ".DuplicateAction" });
        Path copy = dir.resolve("helloCopy.gazoogle");
        await("Duplicate makes helloCopy.gazoogle", () -> Files.exists(copy) && Files.readString(copy).equals("Hello\nthere"));
        ModuleHost.main(new String[] { module + ".DeleteAction" });
        await("Delete removes hello.gazoogle", () -> !Files.exists(file));
    }

    /** How many of this JVM's open file descriptors point at the file. */
    static int openHandles(Path file) throws IOException {
        int open = 0;
        // Lists /proc/self/fd, where each entry is a symbolic link to what that descriptor has
        // open; toRealPath resolves links in the temporary path so the two can match.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Path.of("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // A descriptor can close between listing and reading its link; that
                    // IOException is skipped and not counted.
                    open += Files.readSymbolicLink(fd).equals(file.toRealPath()) ? 1 : 0;
                } catch (IOException closedMeanwhile) {
                }
            }
        }
        return open;
    }

    @Test
    void explorerActionOpensItsWindowHoldingTheDatabaseExplorer() throws Exception {
        ModuleHost.main(new String[] { "--workspace", "tutorial", module + ".ExplorerAction" });
        assertEquals("tutorial", TopManager.getDefault().getWindowManager().getCurrentWorkspace().getName());
        // Waits for a new window that contains an instance of the module's window class, finds
        // that component inside it and checks it holds a DatabaseBrowse.
        Container shown = (Container) find((Container) window(w -> find(w, window::isInstance) != null), window::isInstance);
        assertNotNull(find(shown, DatabaseBrowse.class::isInstance));
    }
}
