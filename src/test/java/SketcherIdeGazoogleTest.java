/**
 * Hands GazoogleModuleTest a module name and the Sketcher application class.
 */
class SketcherIdeGazoogleTest extends GazoogleModuleTest {
    SketcherIdeGazoogleTest() {
        super("jp.calvedex.modules.sketcher.ide", jp.calvedex.modules.sketcher.app.Sketcher.class);
    }
}
