/**
 * Runs the shared Gazoogle module tests for chapter_5 and its DemoWindow.
 */
class Chapter5GazoogleTest extends GazoogleModuleTest {
    Chapter5GazoogleTest() {
        super("com.example.nb.tutorial.chapter_5", com.example.nb.tutorial.chapter_5.DemoWindow.class);
    }
}
