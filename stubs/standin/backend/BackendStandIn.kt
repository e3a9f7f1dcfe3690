// Stand-in for the app's own HTTP backend (its gateways cannot be had here), answering only the
// paths the app calls, each the way its caller decodes it, and keeping its state in the stand-in
// Firestore (FirebaseFirestore.getInstance(), same process) where the app reads it. Every API path
// needs `Authorization: Bearer <ID token of the Auth stand-in>` (401 otherwise); errors answer
// {"code", "message"} with a 4xx status. The endpoint table is in README.md ("HTTP stand-ins").
// Data layout (besides the app's own collections):
//   users/{uid}/coupons/{id}             issued coupons (FireStoreCoupon fields)
//   questions/{q}/answers/{a}            answers (FirestoreProblemQuestionAnswer fields)
//   questions/{q}/likes/{uid}, questions/{q}/answers/{a}/likes/{uid}   {userId, isLiked, updatedAt}
//   users/{uid}/blockedUsers/{otherUid}  authors whose questions the user has blocked (read only)
//   products/{id}                        catalogue {title, sellerId, price, productType?} (read only)
//   payments/{id}                        payment pages; completed only by POST /payments/{id}/complete
//   paymentRequests/{id}                 payment links that would be texted to a parent
//   users/{uid}/googlePlayReceipts/{purchaseToken}   receipts, recorded unverified
//   promotionCodes/{code}                valid promotion codes {isActive} (read only)
// Files put with putFile(url, …) (and the drawings of questions) are served at their URL with
// Range support. Nothing but a completed payment marks a userPurchase "Purchased".
package standin.backend

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import java.net.URI
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import standin.net.StandInCall
import standin.net.StandInHttpException
import standin.net.StandInNetwork

object BackendStandIn {
    const val COUPON_HOST = "coupon-api-gateway.example"
    const val API_HOST = "api-gateway.example"
    const val LIKE_HOST = "backend.example"
    const val RECEIPT_HOST = "backend-api.example"
    const val SERVICE_HOST = "api.service-gateway.example"
    const val CLASS_HOST = "class-api-gateway.example"
    const val FILE_HOST = "files.example"

    /** The one promotion the stand-in issues coupons for. */
    const val COUPON_PROMOTION_NAME = "welcomePremiumDiscount"
    const val COUPON_PROMOTION_TARGET = "premium"

    private const val QUESTIONS_PAGE_SIZE = 20
    private val ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()
    private val lock = Any()

    private class StoredFile(val bytes: ByteArray, val contentType: String)

    private val files = ConcurrentHashMap<String, StoredFile>()
    private val served = Collections.synchronizedList(mutableListOf<String>())

    /** Registers the backend's host names with the stand-in network. */
    @JvmStatic
    fun install() {
        for (host in listOf(COUPON_HOST, API_HOST, LIKE_HOST, RECEIPT_HOST, SERVICE_HOST, CLASS_HOST, FILE_HOST)) {
            StandInNetwork.register(host, ::handle)
        }
    }

    /** Serves these bytes at this https URL (its host must be a *.example name). */
    @JvmStatic
    @JvmOverloads
    fun putFile(url: String, bytes: ByteArray, contentType: String = "application/pdf") {
        val uri = URI(url)
        require(uri.scheme == "https" && uri.host != null && uri.host.endsWith(".example")) {
            "Stand-in files are served at https://<name>.example/… URLs, not $url"
        }
        if (StandInNetwork.handlerFor(uri.host) == null) StandInNetwork.register(uri.host, ::handle)
        files[uri.host.lowercase() + uri.path] = StoredFile(bytes.copyOf(), contentType)
    }

    /** Test-only: forgets the files put and the request log (Firestore is cleared on its own). */
    @JvmStatic
    fun clearForTest() {
        files.clear()
        served.clear()
    }

    /** Test-only: "METHOD host path" of every request answered so far, in order. */
    @JvmStatic
    fun servedRequestsForTest(): List<String> = synchronized(served) { served.toList() }

    private fun handle(call: StandInCall) {
        served += "${call.method} ${call.host} ${call.path}"
        if ((call.method == "GET" || call.method == "HEAD") && files.containsKey(call.host + call.path)) {
            serveFile(call, files.getValue(call.host + call.path))
            return
        }
        val route = routes.firstOrNull { it.host == call.host && it.method == call.method && it.path.matches(call.path) }
            ?: throw StandInHttpException(404, "NOT_FOUND", "${call.method} ${call.path} is not an endpoint of ${call.host}")
        val groups = route.path.matchEntire(call.path)!!.groupValues.drop(1)
        synchronized(lock) { route.handler(call, groups) }
    }

    private class Route(val method: String, val host: String, pattern: String, val handler: (StandInCall, List<String>) -> Unit) {
        val path = Regex(pattern)
    }

    private val routes = listOf(
        Route("GET", COUPON_HOST, "/coupons/getNotExpiredCoupons") { c, _ -> listCoupons(c) },
        Route("POST", COUPON_HOST, "/coupons/issueCoupon") { c, _ -> issueCoupon(c) },
        Route("POST", COUPON_HOST, "/coupons/activateCoupon") { c, _ -> activateCoupon(c) },

        Route("POST", API_HOST, "/problemQuestions") { c, _ -> createQuestion(c) },
        Route("GET", API_HOST, "/problemQuestions") { c, _ -> listQuestions(c) },
        Route("GET", API_HOST, "/problemQuestions/([^/]+)") { c, g -> getQuestion(c, g[0]) },
        Route("POST", API_HOST, "/problemQuestions/([^/]+)/answers") { c, g -> createAnswer(c, g[0]) },
        Route("DELETE", API_HOST, "/questions/([^/]+)") { c, g -> deleteQuestion(c, g[0]) },
        Route("DELETE", API_HOST, "/questions/([^/]+)/answers/([^/]+)") { c, g -> deleteAnswer(c, g[0], g[1]) },
        Route("POST", API_HOST, "/questions/([^/]+)/answers/([^/]+)/accept") { c, g -> acceptAnswer(c, g[0], g[1]) },
        Route("POST", LIKE_HOST, "/questions/([^/]+)/like") { c, g -> like(c, g[0], null) },
        Route("POST", LIKE_HOST, "/questions/([^/]+)/answers/([^/]+)/like") { c, g -> like(c, g[0], g[1]) },

        Route("GET", CLASS_HOST, "/organizations/([^/]+)/tags") { c, g -> organizationTags(c, g[0]) },
        Route("GET", CLASS_HOST, "/organizations/([^/]+)/materials") { c, g -> classMaterials(c, g[0], null) },
        Route("GET", CLASS_HOST, "/organizations/([^/]+)/classrooms/([^/]+)/materials") { c, g -> classMaterials(c, g[0], g[1]) },

        Route("PUT", API_HOST, "/users/me/profile") { c, _ -> updateProfile(c) },

        Route("GET", API_HOST, "/purchases/products/([^/]+)") { c, g -> getProduct(c, g[0]) },
        Route("POST", API_HOST, "/purchases/createPaymentURL") { c, _ -> createPaymentURL(c) },
        Route("POST", API_HOST, "/purchases/createPaymentRequestURL") { c, _ -> createPaymentRequestURL(c) },
        Route("GET", API_HOST, "/payments/([^/]+)") { c, g -> paymentPage(c, g[0]) },
        Route("POST", API_HOST, "/payments/([^/]+)/complete") { c, g -> completePayment(c, g[0]) },
        Route("POST", RECEIPT_HOST, "/googleInAppPurchase/completePurchase") { c, _ -> recordReceipt(c) },
        Route("POST", SERVICE_HOST, "/googleInAppPurchase/completePurchase") { c, _ -> recordReceipt(c) },
    )

    private val store: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    // ---------------------------------------------------------------- coupons

    private fun coupons(uid: String) = store.collection("users/$uid/coupons")

    private fun listCoupons(call: StandInCall) {
        val uid = call.requireUid()
        val now = Instant.now()
        val valid = coupons(uid).get().result.documents.mapNotNull { it.data }
            .filter { coupon -> (coupon["expiredAt"] as? String)?.let { Instant.parse(it).isAfter(now) } ?: true }
            .sortedByDescending { it["createdAt"] as String }
        call.respondJson(200, JsonArray(valid.map { toJson(it) }))
    }

    private fun issueCoupon(call: StandInCall) {
        val uid = call.requireUid()
        val hours = (call.bodyJson() as? JsonObject)?.get("couponHours")?.let { (it as? JsonPrimitive)?.longOrNull }
        if (hours == null || hours <= 0 || hours > 24 * 365) {
            throw StandInHttpException(400, "INVALID_ARGUMENT", "couponHours must be a positive number of hours")
        }
        val issued = coupons(uid).whereEqualTo("promotion.name", COUPON_PROMOTION_NAME).get().result
        if (!issued.isEmpty) {
            throw StandInHttpException(409, "COUPON_ALREADY_ISSUED", "A coupon of this promotion was already issued")
        }
        val reference = coupons(uid).document()
        val coupon = linkedMapOf<String, Any?>(
            "id" to reference.id,
            "promotion" to linkedMapOf("name" to COUPON_PROMOTION_NAME, "target" to COUPON_PROMOTION_TARGET),
            "validHours" to hours,
            "createdAt" to Instant.now().toString(),
            "expiredAt" to null,
            "isActivated" to false,
            "title" to "Premium discount coupon",
            "message" to "Activate it to get the premium discount for $hours hours.",
            "thumbnailURL" to "https://$FILE_HOST/coupons/$COUPON_PROMOTION_NAME.png",
        )
        reference.set(coupon).result
        call.respondJson(201, buildJsonObject { put("issuedCoupon", toJson(coupon)) })
    }

    private fun activateCoupon(call: StandInCall) {
        val uid = call.requireUid()
        val couponId = ((call.bodyJson() as? JsonObject)?.get("couponId") as? JsonPrimitive)?.content
            ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "couponId is required")
        val reference = coupons(uid).document(couponId)
        val coupon = reference.get().result.data
            ?: throw StandInHttpException(404, "COUPON_NOT_FOUND", "No coupon $couponId for this user")
        if (coupon["isActivated"] == true) {
            val expiredAt = Instant.parse(coupon["expiredAt"] as String)
            if (!expiredAt.isAfter(Instant.now())) throw StandInHttpException(410, "COUPON_EXPIRED", "The coupon expired at $expiredAt")
            call.respondJson(200, toJson(coupon))
            return
        }
        val expiredAt = Instant.now().plus(Duration.ofHours((coupon["validHours"] as Number).toLong()))
        reference.update(mapOf("isActivated" to true, "expiredAt" to expiredAt.toString())).result
        call.respondJson(200, toJson(reference.get().result.data))
    }

    // ---------------------------------------------------------------- questions

    private fun question(id: String): DocumentSnapshot {
        val snapshot = store.collection("questions").document(id).get().result
        if (!snapshot.exists() || snapshot.get("isVisible") == false) {
            throw StandInHttpException(404, "QUESTION_NOT_FOUND", "No question $id")
        }
        return snapshot
    }

    private fun answer(questionId: String, answerId: String): DocumentSnapshot {
        val snapshot = store.collection("questions/$questionId/answers").document(answerId).get().result
        if (!snapshot.exists() || snapshot.get("isVisible") == false) {
            throw StandInHttpException(404, "ANSWER_NOT_FOUND", "No answer $answerId to question $questionId")
        }
        return snapshot
    }

    /** The user's organizationClassroomIds on users/{uid}: the classroom (or any of the organization). */
    private fun requireMember(uid: String, organizationId: String, classroomId: String?) {
        val memberships = (store.collection("users").document(uid).get().result.get("organizationClassroomIds") as? List<*>)
            .orEmpty().filterIsInstance<Map<*, *>>()
        val member = memberships.any {
            it["organizationId"] == organizationId && (classroomId == null || it["classroomId"] == classroomId)
        }
        if (!member) {
            throw StandInHttpException(403, "NOT_A_MEMBER",
                "The user is not a member of organization $organizationId" + (classroomId?.let { ", classroom $it" } ?: ""))
        }
    }

    private fun requireMemberOf(uid: String, question: DocumentSnapshot) {
        val classroom = question.get("organizationClassroomId") as? Map<*, *>
            ?: throw StandInHttpException(404, "QUESTION_NOT_FOUND", "Question ${question.id} is not a class question")
        requireMember(uid, classroom["organizationId"] as String, classroom["classroomId"] as String)
    }

    private fun userInfo(uid: String): Map<String, Any?> {
        val profile = store.collection("users").document(uid).get().result.get("profile") as? Map<*, *>
        return linkedMapOf(
            "userId" to uid,
            "nickname" to (profile?.get("nickname") as? String ?: ""),
            // QuestionUserInfo decodes StudentGrade by its constant name (HIGH1…); Firestore keeps "high1".
            "studentGrade" to (profile?.get("studentGrade") as? String)?.uppercase(),
            "profileImageURL" to profile?.get("profileImageURL") as? String,
        )
    }

    private fun storeImage(folder: String, part: StandInCall.Part): String {
        if (part.bytes.isEmpty()) throw StandInHttpException(400, "INVALID_ARGUMENT", "${part.name} is empty")
        val name = (part.fileName?.takeIf { it.isNotBlank() } ?: (randomId(12) + ".png")).substringAfterLast('/')
        val url = "https://$FILE_HOST/$folder/$name"
        putFile(url, part.bytes, part.contentType ?: "image/png")
        return url
    }

    private fun createQuestion(call: StandInCall) {
        val uid = call.requireUid()
        val parts = call.multipart()
        fun field(name: String) = parts.firstOrNull { it.name == name && it.fileName == null }?.text
        fun required(name: String) = field(name)?.takeIf { it.isNotBlank() }
            ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "$name is required")
        val serviceName = required("serviceName")
        if (serviceName != "class") throw StandInHttpException(400, "INVALID_ARGUMENT", "serviceName must be class, not $serviceName")
        val organizationId = required("organizationId")
        val classroomId = required("classroomId")
        val userProblemId = required("userProblemId")
        val message = field("message") ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "message is required")
        val problemImage = parts.firstOrNull { it.name == "userProblemDrawingImage" && it.fileName != null }
            ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "userProblemDrawingImage is required")
        requireMember(uid, organizationId, classroomId)

        val userProblem = store.collection("users/$uid/userProblems").document(userProblemId).get().result
        if (!userProblem.exists()) throw StandInHttpException(404, "USER_PROBLEM_NOT_FOUND", "No userProblem $userProblemId")
        val problem = (userProblem.get("problemRef") as? DocumentReference)?.get()?.result
        val problemId = userProblem.getString("problemId")?.takeIf { it.isNotEmpty() } ?: problem?.id ?: ""
        val userExamPaperId = userProblem.getString("userExamPaperId") ?: ""
        val userExamPaper = userExamPaperId.takeIf { it.isNotEmpty() }
            ?.let { store.collection("users/$uid/userExamPapers").document(it).get().result }
        val sourceExamPaperId = (userExamPaper?.get("examPaperId") ?: userExamPaper?.get("sourceExamPaperId")) as? String ?: ""
        val examPaper = sourceExamPaperId.takeIf { it.isNotEmpty() }?.let { store.collection("examPapers").document(it).get().result }

        val reference = store.collection("questions").document()
        val passageIds = parts.filter { it.name == "userPassageIds" && it.fileName == null }.map { it.text }
        val passageImages = parts.filter { it.name == "userPassageDrawingImages" && it.fileName != null }
        if (passageImages.size > passageIds.size) {
            throw StandInHttpException(400, "INVALID_ARGUMENT", "More userPassageDrawingImages than userPassageIds")
        }
        // QuestionImage fields (QuestionProblemImage / QuestionPassageImage, "type" the discriminator).
        val images = mutableListOf<Map<String, Any?>>(linkedMapOf(
            "type" to "problem",
            "userId" to uid,
            "drawingDataImageURL" to storeImage("questions/${reference.id}", problemImage),
            "thumbnailImageURL" to null,
            "problemId" to problemId,
            "problemImageURL" to (problem?.getString("imageURL") ?: ""),
            "userProblemId" to userProblemId,
        ))
        passageImages.forEachIndexed { i, image ->
            val userPassage = store.collection("users/$uid/userPassages").document(passageIds[i]).get().result
            val passage = (userPassage.get("passageRef") as? DocumentReference)?.get()?.result
            images += linkedMapOf(
                "type" to "passage",
                "userId" to uid,
                "drawingDataImageURL" to storeImage("questions/${reference.id}", image),
                "thumbnailImageURL" to null,
                "passageId" to (userPassage.getString("passageId")?.takeIf { it.isNotEmpty() } ?: passage?.id ?: ""),
                "passageImageURL" to (passage?.getString("imageURL") ?: ""),
                "userPassageId" to passageIds[i],
            )
        }
        val now = Timestamp.now()
        val question = linkedMapOf(
            "id" to reference.id,
            "serviceName" to "CLASS",
            "from" to userInfo(uid),
            "contents" to message,
            "likeCount" to 0L,
            "answerCount" to 0L,
            "reportCount" to 0L,
            "createdAt" to now,
            "updatedAt" to now,
            "acceptedQuestionAnswerId" to null,
            "sourceExamPaperId" to sourceExamPaperId,
            "sourceExamPaperShortTitle" to (examPaper?.getString("shortTitle") ?: ""),
            "problemId" to problemId,
            "isVisible" to true,
            "problemNumber" to ((problem?.get("problemNumber") ?: problem?.get("number")) as? Number ?: 0L),
            "problemScore" to ((problem?.get("score")) as? Number ?: 0L),
            "userProblemId" to userProblemId,
            "userExamPaperId" to userExamPaperId,
            "userAnswer" to userProblem.get("userAnswer"),
            "userPassageIds" to passageIds,
            "images" to images,
            "organizationClassroomId" to linkedMapOf("organizationId" to organizationId, "classroomId" to classroomId),
        )
        reference.set(question).result
        call.respondJson(200, buildJsonObject { put("id", reference.id) })
    }

    private fun createAnswer(call: StandInCall, questionId: String) {
        val uid = call.requireUid()
        val question = question(questionId)
        requireMemberOf(uid, question)
        val parts = call.multipart()
        fun field(name: String) = parts.firstOrNull { it.name == name && it.fileName == null }?.text
        field("questionId")?.let {
            if (it != questionId) throw StandInHttpException(400, "INVALID_ARGUMENT", "questionId $it does not match the path")
        }
        val message = field("message")
        val problemImage = parts.firstOrNull { it.name == "userProblemDrawingImage" && it.fileName != null }
        if (message.isNullOrBlank() && problemImage == null) {
            throw StandInHttpException(400, "INVALID_ARGUMENT", "An answer needs a message or a userProblemDrawingImage")
        }
        val reference = store.collection("questions/$questionId/answers").document()
        val passageIds = parts.filter { it.name == "userPassageIds" && it.fileName == null }.map { it.text }
        // QuestionAnswerImage fields, each over the question's image of the same problem or passage.
        val showQuestionDrawing = field("showQuestionDrawing") == "true"
        val questionImages = (question.get("images") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        val questionProblemImage = questionImages.firstOrNull { it["type"] == "problem" }
        val images = problemImage?.let { image ->
            val list = mutableListOf<Map<String, Any?>>(linkedMapOf(
                "type" to "problem",
                "userId" to uid,
                "drawingDataImageURL" to storeImage("answers/${reference.id}", image),
                "showQuestionDrawingData" to showQuestionDrawing,
                "questionDrawingDataImageURL" to questionProblemImage?.get("drawingDataImageURL"),
                "problemId" to question.getString("problemId"),
                "problemImageURL" to (questionProblemImage?.get("problemImageURL") ?: ""),
            ))
            parts.filter { it.name == "userPassageDrawingImages" && it.fileName != null }.forEachIndexed { i, passage ->
                val questionPassageImage = questionImages.firstOrNull { it["type"] == "passage" && it["userPassageId"] == passageIds.getOrNull(i) }
                list += linkedMapOf(
                    "type" to "passage",
                    "userId" to uid,
                    "drawingDataImageURL" to storeImage("answers/${reference.id}", passage),
                    "showQuestionDrawingData" to showQuestionDrawing,
                    "questionDrawingDataImageURL" to questionPassageImage?.get("drawingDataImageURL"),
                    "passageId" to (questionPassageImage?.get("passageId") ?: ""),
                    "passageImageURL" to (questionPassageImage?.get("passageImageURL") ?: ""),
                )
            }
            list
        }
        val now = Instant.now().toString()
        reference.set(linkedMapOf(
            "id" to reference.id,
            "questionId" to questionId,
            "from" to userInfo(uid),
            "contents" to (message ?: ""),
            "likeCount" to 0L,
            "reportCount" to 0L,
            "isVisible" to true,
            "createdAt" to now,
            "updatedAt" to now,
            "acceptInfo" to null,
            "problemId" to question.getString("problemId"),
            "images" to images,
            "examPaperPage" to question.get("examPaperPage"),
            "serviceName" to "CLASS",
            "organizationClassroomId" to question.get("organizationClassroomId"),
        )).result
        question.reference.update(mapOf(
            "answerCount" to ((question.get("answerCount") as? Number)?.toLong() ?: 0L) + 1,
            "updatedAt" to Timestamp.now(),
        )).result
        call.respondJson(200, buildJsonObject { put("id", reference.id) })
    }

    private fun isLiked(path: String, uid: String) =
        store.collection(path).document(uid).get().result.get("isLiked") == true

    private fun blocked(uid: String, author: String) =
        store.collection("users/$uid/blockedUsers").document(author).get().result.exists()

    private fun visibleAnswers(questionId: String) =
        store.collection("questions/$questionId/answers").whereEqualTo("isVisible", true).get().result.documents
            .sortedWith(compareBy({ it.getString("createdAt") }, { it.id }))

    private fun questionJson(snapshot: DocumentSnapshot): JsonElement =
        toJson(snapshot.data!!.toMutableMap().apply { put("id", snapshot.id) })

    private fun listQuestions(call: StandInCall) {
        val uid = call.requireUid()
        val organizationId = call.queryParam("organizationId")
            ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "organizationId is required")
        val classroomId = call.queryParam("classroomId")
        val problemId = call.queryParam("problemId")
        requireMember(uid, organizationId, classroomId)
        var query = store.collection("questions")
            .whereEqualTo("serviceName", "CLASS")
            .whereEqualTo("isVisible", true)
            .whereEqualTo("organizationClassroomId.organizationId", organizationId)
        if (classroomId != null) query = query.whereEqualTo("organizationClassroomId.classroomId", classroomId)
        if (problemId != null) query = query.whereEqualTo("problemId", problemId)
        var questions = query.get().result.documents
            .sortedWith(compareByDescending<DocumentSnapshot> { it.get("createdAt") as Timestamp }.thenBy { it.id })
        call.queryParam("startAfter")?.let { key ->
            val index = questions.indexOfFirst { it.id == key }
            if (index < 0) throw StandInHttpException(400, "INVALID_ARGUMENT", "startAfter $key is not in this list")
            questions = questions.drop(index + 1)
        }
        val page = questions.take(QUESTIONS_PAGE_SIZE)
        call.respondJson(200, buildJsonObject {
            put("isEndOfList", questions.size <= QUESTIONS_PAGE_SIZE)
            put("questions", buildJsonArray {
                for (question in page) {
                    val answers = visibleAnswers(question.id)
                    val preview = answers.firstOrNull { it.id == question.get("acceptedQuestionAnswerId") }
                    add(buildJsonObject {
                        put("question", questionJson(question))
                        put("isLiked", isLiked("questions/${question.id}/likes", uid))
                        preview?.let { put("previewAnswer", toJson(it.data)) }
                        put("isBlocked", blocked(uid, (question.get("from") as? Map<*, *>)?.get("userId") as? String ?: ""))
                    })
                }
            })
        })
    }

    private fun getQuestion(call: StandInCall, questionId: String) {
        val uid = call.requireUid()
        val question = question(questionId)
        requireMemberOf(uid, question)
        call.respondJson(200, buildJsonObject {
            put("questionItem", buildJsonObject {
                put("question", questionJson(question))
                put("isLiked", isLiked("questions/$questionId/likes", uid))
            })
            put("answerItems", buildJsonArray {
                for (answer in visibleAnswers(questionId)) {
                    add(buildJsonObject {
                        put("answer", toJson(answer.data))
                        put("isLiked", isLiked("questions/$questionId/answers/${answer.id}/likes", uid))
                    })
                }
            })
        })
    }

    private fun deleteQuestion(call: StandInCall, questionId: String) {
        val uid = call.requireUid()
        val question = question(questionId)
        if ((question.get("from") as? Map<*, *>)?.get("userId") != uid) {
            throw StandInHttpException(403, "NOT_THE_AUTHOR", "Only the author deletes a question")
        }
        question.reference.update(mapOf("isVisible" to false, "updatedAt" to Timestamp.now())).result
        call.respondJson(200, buildJsonObject {})
    }

    private fun deleteAnswer(call: StandInCall, questionId: String, answerId: String) {
        val uid = call.requireUid()
        val question = question(questionId)
        val answer = answer(questionId, answerId)
        if ((answer.get("from") as? Map<*, *>)?.get("userId") != uid) {
            throw StandInHttpException(403, "NOT_THE_AUTHOR", "Only the author deletes an answer")
        }
        if (question.get("acceptedQuestionAnswerId") == answerId) {
            throw StandInHttpException(409, "ANSWER_ACCEPTED", "An accepted answer cannot be deleted")
        }
        answer.reference.update(mapOf("isVisible" to false, "updatedAt" to Instant.now().toString())).result
        question.reference.update(mapOf(
            "answerCount" to maxOf(0L, ((question.get("answerCount") as? Number)?.toLong() ?: 0L) - 1),
            "updatedAt" to Timestamp.now(),
        )).result
        call.respondJson(200, buildJsonObject {})
    }

    private val praises = setOf("kindlyAnswered", "quicklyAnswered", "correctAnswer", "understandableAnswer")

    private fun acceptAnswer(call: StandInCall, questionId: String, answerId: String) {
        val uid = call.requireUid()
        val body = call.bodyJson() as? JsonObject ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "Expected a JSON object")
        val chosen = (body["praises"] as? JsonArray)?.map { (it as? JsonPrimitive)?.content }
            ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "praises is required")
        if (chosen.any { it !in praises }) throw StandInHttpException(400, "INVALID_ARGUMENT", "Unknown praise in $chosen")
        val gratitude = (body["gratitudeMessage"] as? JsonPrimitive)?.takeIf { it != JsonNull }?.content
        val question = question(questionId)
        if ((question.get("from") as? Map<*, *>)?.get("userId") != uid) {
            throw StandInHttpException(403, "NOT_THE_AUTHOR", "Only the question's author accepts an answer")
        }
        if (question.get("acceptedQuestionAnswerId") != null) {
            throw StandInHttpException(409, "ALREADY_ACCEPTED", "The question already has an accepted answer")
        }
        val answer = answer(questionId, answerId)
        if ((answer.get("from") as? Map<*, *>)?.get("userId") == uid) {
            throw StandInHttpException(409, "OWN_ANSWER", "The author cannot accept their own answer")
        }
        answer.reference.update(mapOf(
            "acceptInfo" to linkedMapOf("praises" to chosen, "gratitudeMessage" to gratitude, "createdAt" to Instant.now().toString()),
        )).result
        question.reference.update(mapOf("acceptedQuestionAnswerId" to answerId, "updatedAt" to Timestamp.now())).result
        call.respondJson(200, buildJsonObject {})
    }

    private fun like(call: StandInCall, questionId: String, answerId: String?) {
        val uid = call.requireUid()
        val isLike = when (call.queryParam("isLike")) {
            "true" -> true
            "false" -> false
            else -> throw StandInHttpException(400, "INVALID_ARGUMENT", "isLike must be true or false")
        }
        question(questionId)
        val target = if (answerId == null) store.collection("questions").document(questionId).get().result
        else answer(questionId, answerId)
        val likes = store.collection(target.reference.path + "/likes")
        val wasLiked = isLiked(likes.path, uid)
        if (wasLiked != isLike) {
            likes.document(uid).set(mapOf("userId" to uid, "isLiked" to isLike, "updatedAt" to Timestamp.now())).result
            val count = (target.get("likeCount") as? Number)?.toLong() ?: 0L
            target.reference.update(mapOf("likeCount" to maxOf(0L, count + if (isLike) 1 else -1))).result
        }
        call.respondJson(200, buildJsonObject {})
    }

    // ---------------------------------------------------------------- class materials

    private fun organizationTags(call: StandInCall, organizationId: String) {
        val uid = call.requireUid()
        requireMember(uid, organizationId, null)
        val tags = store.collection("organizations/$organizationId/materialTags").whereEqualTo("isVisible", true)
            .get().result.documents
        call.respondJson(200, buildJsonObject {
            put("tags", JsonArray(tags.map { tag ->
                buildJsonObject {
                    put("id", tag.id)
                    put("name", tag.getString("name") ?: "")
                    put("isVisible", true)
                }
            }))
        })
    }

    private fun classMaterials(call: StandInCall, organizationId: String, classroomId: String?) {
        val uid = call.requireUid()
        requireMember(uid, organizationId, classroomId)
        fun flag(name: String) = when (call.queryParam(name)) {
            null, "false" -> false
            "true" -> true
            else -> throw StandInHttpException(400, "INVALID_ARGUMENT", "$name must be true or false")
        }
        val isDueSoon = flag("isDueSoon")
        val hasTimeLimit = flag("hasTimeLimit")
        val title = call.queryParam("title")?.lowercase()
        val tagIds = call.query["tagIds[]"].orEmpty()
        val sortKey = call.queryParam("sortKey") ?: "materialOpenedAt"
        if (sortKey != "materialOpenedAt" && sortKey != "userMaterialUpdatedAt") {
            throw StandInHttpException(400, "INVALID_ARGUMENT", "Unknown sortKey $sortKey")
        }
        val descending = when (call.queryParam("sortDirection") ?: "DESC") {
            "DESC" -> true
            "ASC" -> false
            else -> throw StandInHttpException(400, "INVALID_ARGUMENT", "sortDirection must be ASC or DESC")
        }
        val itemsPerPage = call.queryParam("itemsPerPage")?.toIntOrNull()?.takeIf { it in 1..100 }
            ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "itemsPerPage must be 1 to 100")
        val pageIndex = (call.queryParam("pageIndex") ?: "0").toIntOrNull()?.takeIf { it >= 0 }
            ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "pageIndex must be 0 or more")

        val now = Date()
        val userMaterials = store.collection("users/$uid/userMaterials").get().result.documents
        class Item(val json: JsonObject, val openedAt: Date, val userUpdatedAt: Date?)
        val items = store.collection("materials").whereEqualTo("isVisible", true).get().result.documents.mapNotNull { material ->
            val metadata = material.get("metadata") as? Map<*, *> ?: return@mapNotNull null
            val classrooms = (metadata["organizationClassroomIds"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            if (classrooms.none { it["organizationId"] == organizationId && (classroomId == null || it["classroomId"] == classroomId) }) {
                return@mapNotNull null
            }
            val openedAt = date(metadata["openDate"]) ?: date(material.get("createdAt")) ?: Date(0)
            if (openedAt.after(now)) return@mapNotNull null
            val materialTags = (metadata["tagIds"] as? List<*>).orEmpty().filterIsInstance<String>()
            val dueDate = date(metadata["dueDate"])
            val timeLimit = timeLimit(material.get("contents"))
            val materialTitle = material.getString("title") ?: ""
            if (title != null && !materialTitle.lowercase().contains(title)) return@mapNotNull null
            if (tagIds.isNotEmpty() && materialTags.none { it in tagIds }) return@mapNotNull null
            if (isDueSoon && (dueDate == null || dueDate.before(now) || dueDate.time - now.time > Duration.ofDays(3).toMillis())) return@mapNotNull null
            if (hasTimeLimit && timeLimit == null) return@mapNotNull null
            val userMaterial = userMaterials.firstOrNull { it.getString("materialId") == material.id }
            val userUpdatedAt = userMaterial?.let { date(it.get("updatedAt")) }
            val progress = userMaterial?.get("progress") as? Map<*, *>
            Item(buildJsonObject {
                put("title", materialTitle)
                put("materialId", material.id)
                put("materialCreatedAt", iso(date(material.get("createdAt")) ?: openedAt))
                put("isMaterialVisible", true)
                put("tagIds", JsonArray(materialTags.map { JsonPrimitive(it) }))
                put("organizationClassroomIds", toJson(classrooms))
                userMaterial?.let {
                    put("userId", uid)
                    put("userMaterialId", it.id)
                    put("isUserMaterialVisible", it.get("isVisible") as? Boolean ?: false)
                    userUpdatedAt?.let { d -> put("userMaterialUpdatedAt", iso(d)) }
                    put("applyCount", (it.get("applyCount") as? Number)?.toInt() ?: 0)
                    (progress?.get("isCompleted") as? Boolean)?.let { done -> put("isCompleted", done) }
                    (progress?.get("score") as? Number)?.let { score -> put("score", score.toInt()) }
                }
                dueDate?.let { put("dueDate", iso(it)) }
                timeLimit?.let { put("timeLimit", it) }
                (material.get("price") as? Number)?.let { put("price", it.toInt()) }
                material.getString("thumbnailURL")?.let { put("thumbnailURL", it) }
                material.getString("productId")?.let { put("productId", it) }
            }, openedAt, userUpdatedAt)
        }
        val sorted = when (sortKey) {
            "materialOpenedAt" -> items.sortedBy { it.openedAt }
            else -> items.sortedBy { it.userUpdatedAt ?: Date(0) }
        }.let { if (descending) it.reversed() else it }
        val totalPages = (sorted.size + itemsPerPage - 1) / itemsPerPage
        call.respondJson(200, buildJsonObject {
            put("items", JsonArray(sorted.drop(pageIndex * itemsPerPage).take(itemsPerPage).map { it.json }))
            put("page", pageIndex)
            put("totalPageCount", totalPages)
            put("totalItemCount", sorted.size)
        })
    }

    /** The timeLimit of time-limited ALS contents ({contents: {timeLimit}} or {timeLimit}). */
    private fun timeLimit(contents: Any?): Int? {
        val map = contents as? Map<*, *> ?: return null
        (map["timeLimit"] as? Number)?.let { return it.toInt() }
        return ((map["contents"] as? Map<*, *>)?.get("timeLimit") as? Number)?.toInt()
    }

    // ---------------------------------------------------------------- profile

    private fun updateProfile(call: StandInCall) {
        val uid = call.requireUid()
        val body = call.bodyJson() as? JsonObject ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "Expected a JSON object")
        fun text(name: String) = (body[name] as? JsonPrimitive)?.takeIf { it != JsonNull }?.content
        val platform = text("platform")
        val appVersion = text("appVersion")
        if (platform.isNullOrBlank() || appVersion.isNullOrBlank()) {
            throw StandInHttpException(400, "INVALID_ARGUMENT", "platform and appVersion are required")
        }
        val profile = linkedMapOf<String, Any?>()
        text("nickname")?.let {
            val nickname = it.trim()
            if (nickname.isEmpty() || nickname.length > 20) throw StandInHttpException(400, "INVALID_NICKNAME", "A nickname has 1 to 20 characters")
            profile["nickname"] = nickname
        }
        text("studentGrade")?.let {
            val grade = it.lowercase()
            if (grade !in setOf("high1", "high2", "high3", "repeater", "teacher", "etc")) {
                throw StandInHttpException(400, "INVALID_ARGUMENT", "Unknown studentGrade $it")
            }
            profile["studentGrade"] = grade
        }
        for (name in listOf("highSchoolMajor", "referrer", "profileImageURL")) text(name)?.let { profile[name] = it }
        body["school"]?.takeIf { it != JsonNull }?.let { profile["school"] = fromJson(it) }
        text("promotionCode")?.let { code ->
            val promotion = if (code.isBlank() || '/' in code) null else store.collection("promotionCodes").document(code).get().result
            if (promotion == null || !promotion.exists() || promotion.get("isActive") == false) {
                throw StandInHttpException(400, "INVALID_PROMOTION_CODE", "The promotion code $code is not valid")
            }
            profile["promotionCode"] = code
        }
        store.collection("users").document(uid).set(linkedMapOf(
            "profile" to profile,
            "platform" to platform,
            "appVersion" to appVersion,
            "updatedAt" to Timestamp.now(),
        ), SetOptions.merge()).result
        call.respondJson(200, buildJsonObject { put("code", "OK"); put("message", "updated") })
    }

    // ---------------------------------------------------------------- purchases

    private fun product(productId: String): DocumentSnapshot {
        val product = if ('/' in productId) null else store.collection("products").document(productId).get().result
        if (product == null || !product.exists()) throw StandInHttpException(404, "PRODUCT_NOT_FOUND", "No product $productId")
        return product
    }

    private fun getProduct(call: StandInCall, productId: String) {
        call.requireUid()
        val product = product(productId)
        call.respondJson(200, buildJsonObject {
            put("id", product.id)
            put("title", product.getString("title") ?: "")
            put("sellerId", product.getString("sellerId") ?: "")
            put("price", (product.get("price") as? Number)?.toInt() ?: 0)
        })
    }

    /** A WaitingForPayment userPurchase (reused while one is open) and a new payment page for it. */
    private fun openPayment(uid: String, productId: String, platform: String?, requestedBy: String): String {
        if (platform != "android") throw StandInHttpException(400, "INVALID_ARGUMENT", "platform must be android")
        val product = product(productId)
        val purchases = store.collection("users/$uid/userPurchases").whereEqualTo("product.id", productId).get().result.documents
        if (purchases.any { it.get("status") == "Purchased" }) {
            throw StandInHttpException(409, "ALREADY_PURCHASED", "The product $productId is already purchased")
        }
        val purchase = purchases.firstOrNull { it.get("status") == "WaitingForPayment" }?.reference
            ?: store.collection("users/$uid/userPurchases").document().also { reference ->
                reference.set(linkedMapOf(
                    "customerId" to uid,
                    "product" to linkedMapOf<String, Any?>(
                        "id" to product.id,
                        "title" to (product.getString("title") ?: ""),
                        "sellerId" to (product.getString("sellerId") ?: ""),
                        "price" to ((product.get("price") as? Number)?.toLong() ?: 0L),
                    ).apply { product.get("productType")?.let { put("productType", it) } },
                    "status" to "WaitingForPayment",
                    "purchasedAt" to 0L,
                    "createdAt" to Timestamp.now(),
                )).result
            }
        val payment = store.collection("payments").document(randomId(24))
        val url = "https://$API_HOST/payments/${payment.id}"
        payment.set(linkedMapOf(
            "userId" to uid,
            "userPurchaseId" to purchase.id,
            "productId" to productId,
            "amount" to ((product.get("price") as? Number)?.toLong() ?: 0L),
            "status" to "Pending",
            "requestedBy" to requestedBy,
            "url" to url,
            "createdAt" to Timestamp.now(),
        )).result
        purchase.update(mapOf("paymentMethod" to mapOf("url" to url))).result
        return url
    }

    private fun createPaymentURL(call: StandInCall) {
        val uid = call.requireUid()
        val form = call.formFields()
        val productId = form["productId"]?.firstOrNull() ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "productId is required")
        val url = openPayment(uid, productId, form["platform"]?.firstOrNull(), "student")
        call.respondJson(200, buildJsonObject { put("purchaseURL", url) })
    }

    private fun createPaymentRequestURL(call: StandInCall) {
        val uid = call.requireUid()
        val form = call.formFields()
        val productId = form["productId"]?.firstOrNull() ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "productId is required")
        val studentName = form["studentName"]?.firstOrNull()?.trim()
        if (studentName.isNullOrEmpty()) throw StandInHttpException(400, "INVALID_ARGUMENT", "studentName is required")
        val phone = form["phoneNumber"]?.firstOrNull()?.replace(Regex("[\\s-]"), "") ?: ""
        if (!phone.matches(Regex("^(\\+82|0)1[0-9]{8,9}$"))) {
            throw StandInHttpException(400, "INVALID_PHONE_NUMBER", "phoneNumber must be a Korean mobile number")
        }
        val url = openPayment(uid, productId, form["platform"]?.firstOrNull(), "parent")
        store.collection("paymentRequests").document().set(linkedMapOf(
            "userId" to uid,
            "productId" to productId,
            "studentName" to studentName,
            "phoneNumber" to phone,
            "paymentURL" to url,
            "createdAt" to Timestamp.now(),
        )).result
        call.respondJson(200, buildJsonObject { put("paymentRequestURL", url) })
    }

    private fun payment(paymentId: String): DocumentSnapshot {
        val payment = store.collection("payments").document(paymentId).get().result
        if (!payment.exists()) throw StandInHttpException(404, "PAYMENT_NOT_FOUND", "No payment $paymentId")
        return payment
    }

    /** The page the payment URL opens; paying on it is POST …/complete with the amount. */
    private fun paymentPage(call: StandInCall, paymentId: String) {
        val payment = payment(paymentId)
        val html = """<!doctype html><html><body><h1>Payment</h1>
            |<p>Product ${payment.getString("productId")}: ${payment.get("amount")} KRW (${payment.getString("status")})</p>
            |<form method="post" action="/payments/$paymentId/complete">
            |<input type="hidden" name="amount" value="${payment.get("amount")}"><button>Pay</button></form>
            |</body></html>""".trimMargin()
        call.respond(200, html.toByteArray(StandardCharsets.UTF_8), "text/html; charset=utf-8")
    }

    /** The payer's explicit payment: the only call that marks a userPurchase Purchased. */
    private fun completePayment(call: StandInCall, paymentId: String) {
        val payment = payment(paymentId)
        val amount = call.formFields()["amount"]?.firstOrNull()?.toLongOrNull()
            ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "amount is required")
        if (payment.getString("status") != "Pending") {
            throw StandInHttpException(409, "PAYMENT_NOT_PENDING", "The payment is ${payment.getString("status")}")
        }
        if (amount != (payment.get("amount") as Number).toLong()) {
            throw StandInHttpException(402, "PAYMENT_AMOUNT_MISMATCH", "The amount paid is not the price")
        }
        val uid = payment.getString("userId")!!
        val purchase = store.collection("users/$uid/userPurchases").document(payment.getString("userPurchaseId")!!)
        val status = purchase.get().result.getString("status")
        if (status != "WaitingForPayment") {
            throw StandInHttpException(409, "PURCHASE_NOT_WAITING", "The purchase is $status")
        }
        val now = Timestamp.now()
        payment.reference.update(mapOf("status" to "Paid", "paidAt" to now)).result
        purchase.update(mapOf("status" to "Purchased", "purchasedAt" to now.toDate().time)).result
        call.respondJson(200, buildJsonObject { put("status", "Paid") })
    }

    /**
     * A Play Billing receipt: recorded as sent, unverified. The real backend checks the token with
     * Google Play, which cannot be had here, so the receipt grants nothing.
     */
    private fun recordReceipt(call: StandInCall) {
        val uid = call.requireUid()
        val body = call.bodyJson() as? JsonObject ?: throw StandInHttpException(400, "INVALID_ARGUMENT", "Expected a JSON object")
        val data = body["purchaseData"] as? JsonObject
        fun text(obj: JsonObject?, name: String) = (obj?.get(name) as? JsonPrimitive)?.takeIf { it != JsonNull }?.content
        val token = text(data, "purchaseToken")
        if (text(body, "responseData") == null || text(body, "signature") == null || data == null ||
            token.isNullOrEmpty() || text(data, "productId") == null || text(data, "purchaseState") == null
        ) {
            throw StandInHttpException(400, "INVALID_ARGUMENT", "responseData, signature and purchaseData{productId, purchaseState, purchaseToken} are required")
        }
        val receipt = (fromJson(body) as Map<*, *>).entries.associate { it.key as String to it.value }.toMutableMap()
        receipt["verified"] = false
        receipt["receivedAt"] = Timestamp.now()
        receipt["host"] = call.host
        store.collection("users/$uid/googlePlayReceipts").document(token.replace('/', '_')).set(receipt).result
        call.respondJson(200, buildJsonObject { put("code", "RECORDED"); put("verified", false) })
    }

    // ---------------------------------------------------------------- files

    private fun serveFile(call: StandInCall, file: StoredFile) {
        val size = file.bytes.size
        val range = call.header("Range")
        val headers = mapOf("Accept-Ranges" to "bytes")
        if (range == null) {
            call.respond(200, file.bytes, file.contentType, headers)
            return
        }
        val match = Regex("^bytes=(\\d*)-(\\d*)$").find(range.trim())
        if (match == null || (match.groupValues[1].isEmpty() && match.groupValues[2].isEmpty())) {
            call.respond(200, file.bytes, file.contentType, headers) // an unreadable Range is ignored, as HTTP allows
            return
        }
        val (first, last) = if (match.groupValues[1].isEmpty()) {
            val suffix = match.groupValues[2].toLong()
            maxOf(0L, size - suffix) to size - 1L
        } else {
            match.groupValues[1].toLong() to (match.groupValues[2].toLongOrNull()?.coerceAtMost(size - 1L) ?: (size - 1L))
        }
        if (first >= size || first > last) {
            call.respond(416, ByteArray(0), null, headers + ("Content-Range" to "bytes */$size"))
            return
        }
        call.respond(206, file.bytes.copyOfRange(first.toInt(), last.toInt() + 1), file.contentType,
            headers + ("Content-Range" to "bytes $first-$last/$size"))
    }

    // ---------------------------------------------------------------- values

    private fun randomId(length: Int) = (1..length).map { ID_CHARACTERS[random.nextInt(ID_CHARACTERS.length)] }.joinToString("")

    private fun iso(date: Date): String = date.toInstant().toString()

    private fun date(value: Any?): Date? = when (value) {
        is Timestamp -> value.toDate()
        is Date -> value
        is String -> runCatching { Date.from(Instant.parse(value)) }.getOrNull()
        is Number -> Date(value.toLong())
        else -> null
    }

    /** Firestore values as JSON; Timestamps become ISO-8601 instants, references their paths. */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Timestamp -> JsonPrimitive(iso(value.toDate()))
        is Date -> JsonPrimitive(iso(value))
        is DocumentReference -> JsonPrimitive(value.path)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }

    private fun fromJson(element: JsonElement): Any? = when (element) {
        JsonNull -> null
        is JsonPrimitive -> when {
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            element.longOrNull != null -> element.longOrNull
            else -> element.doubleOrNull
        }
        is JsonArray -> element.map { fromJson(it) }
        is JsonObject -> element.entries.associate { it.key to fromJson(it.value) }
    }
}
