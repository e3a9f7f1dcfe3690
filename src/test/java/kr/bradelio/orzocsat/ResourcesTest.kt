package kr.bradelio.orzocsat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser

// Every R.<type>.<name> the sources name (and every @type/name of the manifest) must be an entry of
// the hand-written R class whose id aapt gave to a resource of that very name, and the resource
// must load as its type. The names are read from the tree, so a resource that goes missing from
// res/ or an R entry that points elsewhere fails here.
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val res = context.resources

    @Test
    fun everyResourceTheCodeNamesResolves() {
        val used = usedNames()
        for (type in listOf("string", "color", "drawable", "font", "raw", "xml", "plurals", "mipmap", "style")) {
            assertTrue("no R.$type names found", used[type].orEmpty().isNotEmpty())
        }
        val failures = used.flatMap { (type, names) ->
            names.mapNotNull { name ->
                runCatching {
                    val id = Class.forName("kr.bradelio.orzocsat.R\$$type").getField(name).getInt(null)
                    assertEquals(name, res.getResourceEntryName(id).replace('.', '_'))
                    load(type, id)
                }.exceptionOrNull()?.let { "$type/$name: $it" }
            }
        }
        assertTrue(failures.joinToString("\n", "${failures.size} unresolved:\n"), failures.isEmpty())
    }

    private fun load(type: String, id: Int) {
        when (type) {
            "string" -> assertTrue(res.getString(id).isNotEmpty())
            "plurals" -> assertTrue(res.getQuantityString(id, 2, 2).contains("2"))
            "color" -> res.getColor(id, null)
            "drawable", "mipmap" -> assertNotNull(context.getDrawable(id))
            "font" -> assertNotNull(res.getFont(id))
            "raw" -> assertTrue(res.openRawResource(id).use { it.readBytes() }.isNotEmpty())
            "xml" -> res.getXml(id).use { p -> while (p.next() != XmlPullParser.END_DOCUMENT) Unit }
            "style" -> res.newTheme().applyStyle(id, true)
            else -> error("no loader for $type")
        }
    }

    // R.<type>.<name> in the sources (also split over lines, not android.R) and @type/name in the
    // manifest; Surefire runs in the project base directory.
    private fun usedNames(): Map<String, Set<String>> {
        val sources = File("src/main/java")
        assertTrue("run from the project base directory", sources.isDirectory)
        val code = Regex("""(?<![\w.])R\s*\.\s*([a-z]+)\s*\.\s*([A-Za-z_]\w*)""")
        val manifest = Regex("""@(string|drawable|mipmap|style|color|xml)/([\w.]+)""")
        val pairs = sources.walk().filter { it.isFile && it.extension in setOf("kt", "java") && it.name != "R.java" }
            .flatMap { code.findAll(it.readText()) }
            .map { it.groupValues[1] to it.groupValues[2] } +
            File("src/main/AndroidManifest.xml").takeIf { it.isFile }?.readText().orEmpty()
                .let { manifest.findAll(it) }.map { it.groupValues[1] to it.groupValues[2].replace('.', '_') }
        return pairs.groupBy({ it.first }, { it.second }).mapValues { it.value.toSortedSet() }
    }
}
