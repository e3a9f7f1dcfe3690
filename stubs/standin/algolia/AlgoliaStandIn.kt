// Stand-in for Algolia's search service (no Algolia server can be had here), for the one call the
// app's algoliasearch-client-kotlin 2.1.1 makes: Index.search(query), which POSTs the Query as JSON
// to https://{appId}-dsn.algolia.net/1/indexes/{indexName}/query (retrying on
// {appId}-1/-2/-3.algolianet.com). Records are the ones a test loads with load(indexName, records);
// nothing is built in. A search keeps the records, in load order, that
//   - contain every word of `query` (case-insensitive) in some string value (any attribute, nested
//     included; an empty query matches all),
//   - pass `filters` (Algolia filter syntax: attribute:value facets, quoted or bare, true/false,
//     numeric comparisons = != < <= > >= and `attribute:low TO high`, AND, OR, NOT, parentheses;
//     dotted attributes reach nested objects; an array value matches when one element does), and
//   - pass `facetFilters` (["a:x", ["b:y", "b:z"], "-c:w"]: outer AND, inner OR, '-' negates),
// then answers page `page` (from 0) of `hitsPerPage` (default 20) hits with nbHits, nbPages, page,
// hitsPerPage, query and params, as ResponseSearch decodes them. Facet values match exactly.
// Requests must carry X-Algolia-Application-Id (the app id of the host name) and a non-empty
// X-Algolia-API-Key, else 403 as Algolia answers. Other paths answer 404.
package standin.algolia

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import standin.net.StandInCall
import standin.net.StandInNetwork
import standin.net.parseUrlEncoded

object AlgoliaStandIn {
    private val indexes = ConcurrentHashMap<String, List<JsonObject>>()

    /** Replaces the records of an index. A record without objectID gets its position as one. */
    @JvmStatic
    fun load(indexName: String, records: List<JsonObject>) {
        // Algolia generates a unique objectID for a record added without one. Here the objectID is
        // the record's 1-based position as a string, so the second record of a load gets "2" every
        // time.
        indexes[indexName] = records.mapIndexed { i, record ->
            if (record.containsKey("objectID")) record
            else JsonObject(record + ("objectID" to JsonPrimitive((i + 1).toString())))
        }
    }

    @JvmStatic
    fun clear() = indexes.clear()

    /** Serves *.algolia.net and *.algolianet.com through the stand-in network. */
    @JvmStatic
    fun install() {
        StandInNetwork.registerSuffix(".algolia.net", ::handle)
        StandInNetwork.registerSuffix(".algolianet.com", ::handle)
    }

    private fun handle(call: StandInCall) {
        val appId = call.host.substringBefore('.').removeSuffix("-dsn").replace(Regex("-[1-3]$"), "")
        val headerAppId = call.header("X-Algolia-Application-Id")
        if (headerAppId == null || !headerAppId.equals(appId, ignoreCase = true) ||
            call.header("X-Algolia-API-Key").isNullOrEmpty()
        ) {
            call.respondJson(403, algoliaError("Invalid Application-ID or API key", 403))
            return
        }
        val match = Regex("^/1/indexes/([^/]+)/query$").find(call.path)
        if (call.method != "POST" || match == null) {
            call.respondJson(404, algoliaError("Path not found: ${call.method} ${call.path}", 404))
            return
        }
        val indexName = match.groupValues[1]
        val records = indexes[indexName]
        if (records == null) {
            call.respondJson(404, algoliaError("Index does not exist", 404))
            return
        }
        val params = searchParams(call)
        val result = try {
            search(records, params)
        } catch (e: IllegalArgumentException) {
            call.respondJson(400, algoliaError(e.message ?: "invalid query", 400))
            return
        }
        call.respondJson(200, result)
    }

    /** The Query's JSON, with a `params` string (the other way of sending it) merged in. */
    private fun searchParams(call: StandInCall): Map<String, JsonElement> {
        val text = call.bodyText()
        val body = if (text.isBlank()) JsonObject(emptyMap()) else call.bodyJson().jsonObject
        val params = LinkedHashMap<String, JsonElement>(body)
        (body["params"] as? JsonPrimitive)?.content?.let { encoded ->
            params.remove("params")
            for ((name, values) in parseUrlEncoded(encoded)) {
                val value = values.last()
                params[name] = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(value) }
                    .getOrNull()?.takeIf { name == "facetFilters" || it !is JsonPrimitive || !it.isString }
                    ?: JsonPrimitive(value)
            }
        }
        return params
    }

    /**
     * Only query, page, hitsPerPage, filters and facetFilters are read. Other parameters Algolia
     * honours, such as attributesToRetrieve, facets or numericFilters, are ignored here.
     */
    private fun search(records: List<JsonObject>, params: Map<String, JsonElement>): JsonObject {
        val text = (params["query"] as? JsonPrimitive)?.content ?: ""
        val page = (params["page"] as? JsonPrimitive)?.intOrNull ?: 0
        val hitsPerPage = (params["hitsPerPage"] as? JsonPrimitive)?.intOrNull ?: 20
        require(page >= 0) { "page must be 0 or more" }
        require(hitsPerPage in 0..1000) { "hitsPerPage must be between 0 and 1000" }
        val filters = (params["filters"] as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }?.let { FilterParser(it).parse() }
        val facetFilters = params["facetFilters"]?.takeIf { it != JsonNull }

        // Algolia matches words by prefix with typo tolerance and ranks hits by relevance. Here
        // each word must occur as an exact substring of a string value, so "ath" matches "math"
        // but "mth" does not, and hits keep load order.
        val words = text.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val matching = records.filter { record ->
            words.all { word -> strings(record).any { it.lowercase().contains(word) } } &&
                (filters == null || filters(record)) &&
                (facetFilters == null || matchesFacetFilters(record, facetFilters))
        }
        // Algolia caps the hits that pages can reach with paginationLimitedTo, which is 1000 by
        // default; nbPages and the hits here have no such cap.
        val nbPages = if (hitsPerPage == 0) 0 else (matching.size + hitsPerPage - 1) / hitsPerPage
        val hits = if (hitsPerPage == 0) emptyList() else matching.drop(page * hitsPerPage).take(hitsPerPage)
        return buildJsonObject {
            // Algolia adds _highlightResult to each hit by default; these hits are the stored
            // records as loaded.
            put("hits", JsonArray(hits))
            put("nbHits", matching.size)
            put("page", page)
            put("nbPages", nbPages)
            put("hitsPerPage", hitsPerPage)
            // Algolia sets exhaustiveNbHits to false when it only estimates nbHits; this stub
            // always counts exactly and answers true.
            put("exhaustiveNbHits", true)
            put("query", text)
            put("params", params.entries.joinToString("&") { (k, v) ->
                k + "=" + java.net.URLEncoder.encode(if (v is JsonPrimitive && v.isString) v.content else v.toString(), "UTF-8")
            })
            // Algolia reports the measured processing time; this stub always answers 1.
            put("processingTimeMS", 1)
        }
    }

    private fun algoliaError(message: String, status: Int) = buildJsonObject {
        put("message", message)
        put("status", status)
    }

    private fun strings(element: JsonElement): Sequence<String> = when (element) {
        is JsonPrimitive -> if (element.isString) sequenceOf(element.content) else emptySequence()
        is JsonArray -> element.asSequence().flatMap { strings(it) }
        is JsonObject -> element.values.asSequence().flatMap { strings(it) }
        else -> emptySequence()
    }

    // ---- facetFilters ----

    private fun matchesFacetFilters(record: JsonObject, facetFilters: JsonElement): Boolean = when (facetFilters) {
        is JsonPrimitive -> facetFilters.content.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            .all { matchesFacetString(record, it) }
        is JsonArray -> facetFilters.all { clause ->
            when (clause) {
                is JsonArray -> clause.any { it is JsonPrimitive && matchesFacetString(record, it.content) }
                is JsonPrimitive -> matchesFacetString(record, clause.content)
                else -> throw IllegalArgumentException("Invalid facetFilters: $facetFilters")
            }
        }
        else -> throw IllegalArgumentException("Invalid facetFilters: $facetFilters")
    }

    private fun matchesFacetString(record: JsonObject, filter: String): Boolean {
        val negated = filter.startsWith("-")
        val body = filter.removePrefix("-")
        require(':' in body) { "Invalid facet filter '$filter'" }
        // Algolia applies facet filters only to attributes declared in attributesForFaceting; here
        // any attribute can be matched, declared or not.
        val matches = facetEquals(record, body.substringBefore(':').trim('"'), body.substringAfter(':').trim('"'), quoted = false)
        return matches != negated
    }

    // ---- values at dotted attribute paths ----

    internal fun valuesAt(record: JsonObject, attribute: String): List<JsonElement> {
        record[attribute]?.let { return flatten(it) }
        var current: List<JsonElement> = listOf(record)
        for (key in attribute.split('.')) {
            current = current.flatMap { element ->
                when (element) {
                    is JsonObject -> listOfNotNull(element[key])
                    is JsonArray -> element.mapNotNull { (it as? JsonObject)?.get(key) }
                    else -> emptyList()
                }
            }
        }
        return current.flatMap { flatten(it) }
    }

    private fun flatten(element: JsonElement): List<JsonElement> =
        if (element is JsonArray) element.flatMap { flatten(it) } else listOf(element)

    internal fun facetEquals(record: JsonObject, attribute: String, value: String, quoted: Boolean): Boolean =
        valuesAt(record, attribute).any { candidate ->
            candidate is JsonPrimitive && candidate != JsonNull && when {
                !candidate.isString && candidate.booleanOrNull != null -> !quoted && candidate.booleanOrNull.toString() == value
                !candidate.isString && candidate.doubleOrNull != null -> value.toDoubleOrNull() == candidate.doubleOrNull
                else -> candidate.content == value
            }
        }

    internal fun numbersAt(record: JsonObject, attribute: String): List<Double> =
        valuesAt(record, attribute).mapNotNull { (it as? JsonPrimitive)?.takeIf { p -> !p.isString }?.doubleOrNull }
}

/** Algolia's `filters` syntax, compiled to a predicate over a record. */
private class FilterParser(private val text: String) {
    private sealed class Token {
        data class Word(val text: String, val quoted: Boolean) : Token()
        data class Symbol(val text: String) : Token()
    }

    private val tokens = tokenize()
    private var position = 0

    fun parse(): (JsonObject) -> Boolean {
        val expression = or()
        if (position != tokens.size) fail("unexpected ${tokens[position]}")
        return expression
    }

    private fun or(): (JsonObject) -> Boolean {
        val terms = mutableListOf(and())
        while (keyword("OR")) terms += and()
        // Algolia rejects a filter with AND inside OR, such as (a:x AND b:y) OR c:z; this parser
        // accepts any nesting and evaluates it.
        return if (terms.size == 1) terms[0] else { record -> terms.any { it(record) } }
    }

    private fun and(): (JsonObject) -> Boolean {
        val terms = mutableListOf(unary())
        while (keyword("AND")) terms += unary()
        return if (terms.size == 1) terms[0] else { record -> terms.all { it(record) } }
    }

    private fun unary(): (JsonObject) -> Boolean {
        if (keyword("NOT")) {
            val inner = unary()
            // Algolia negates only single filters and rejects NOT before a parenthesized group;
            // here NOT (a:x OR b:y) is accepted and negates the whole group.
            return { record -> !inner(record) }
        }
        if (symbol("(")) {
            val inner = or()
            if (!symbol(")")) fail("missing ')'")
            return inner
        }
        return predicate()
    }

    private fun predicate(): (JsonObject) -> Boolean {
        val attribute = word() ?: fail("expected an attribute")
        val operator = (tokens.getOrNull(position) as? Token.Symbol)?.text ?: fail("expected ':' or a comparison after ${attribute.text}")
        position++
        val value = word() ?: fail("expected a value after ${attribute.text}$operator")
        if (operator == ":") {
            if (keyword("TO")) {
                val high = word()?.text?.toDoubleOrNull() ?: fail("expected a number after TO")
                val low = value.text.toDoubleOrNull() ?: fail("expected a number before TO")
                return { record -> AlgoliaStandIn.numbersAt(record, attribute.text).any { it in low..high } }
            }
            return { record -> AlgoliaStandIn.facetEquals(record, attribute.text, value.text, value.quoted) }
        }
        val number = value.text.toDoubleOrNull() ?: fail("expected a number after ${attribute.text} $operator")
        val test: (Double) -> Boolean = when (operator) {
            "=" -> { x -> x == number }
            "!=" -> { x -> x != number }
            "<" -> { x -> x < number }
            "<=" -> { x -> x <= number }
            ">" -> { x -> x > number }
            ">=" -> { x -> x >= number }
            else -> fail("unknown operator $operator")
        }
        return if (operator == "!=") {
            { record -> AlgoliaStandIn.numbersAt(record, attribute.text).none { it == number } }
        } else {
            { record -> AlgoliaStandIn.numbersAt(record, attribute.text).any(test) }
        }
    }

    private fun keyword(name: String): Boolean {
        val token = tokens.getOrNull(position)
        if (token is Token.Word && !token.quoted && token.text == name) {
            position++
            return true
        }
        return false
    }

    private fun symbol(text: String): Boolean {
        val token = tokens.getOrNull(position)
        if (token is Token.Symbol && token.text == text) {
            position++
            return true
        }
        return false
    }

    private fun word(): Token.Word? {
        val token = tokens.getOrNull(position) as? Token.Word ?: return null
        position++
        return token
    }

    private fun tokenize(): List<Token> {
        val result = mutableListOf<Token>()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                c.isWhitespace() -> i++
                c == '(' || c == ')' || c == ':' -> { result += Token.Symbol(c.toString()); i++ }
                c == '<' || c == '>' || c == '=' || (c == '!' && text.getOrNull(i + 1) == '=') -> {
                    val two = text.substring(i, minOf(i + 2, text.length))
                    val op = if (two in setOf("<=", ">=", "!=")) two else c.toString()
                    result += Token.Symbol(op)
                    i += op.length
                }
                c == '"' || c == '\'' -> {
                    val quote = c
                    val value = StringBuilder()
                    i++
                    while (i < text.length && text[i] != quote) {
                        if (text[i] == '\\' && i + 1 < text.length) i++
                        value.append(text[i])
                        i++
                    }
                    if (i >= text.length) fail("unterminated quote")
                    i++
                    result += Token.Word(value.toString(), quoted = true)
                }
                else -> {
                    val start = i
                    while (i < text.length && !text[i].isWhitespace() && text[i] !in "():<>=!\"'") i++
                    result += Token.Word(text.substring(start, i), quoted = false)
                }
            }
        }
        return result
    }

    private fun fail(message: String): Nothing =
        throw IllegalArgumentException("filters: $message in \"$text\"")
}
