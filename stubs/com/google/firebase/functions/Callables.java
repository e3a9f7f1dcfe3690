// Stand-in for the Firebase Functions SDK (not served by any registry): the callable functions the
// app uses, run in-process on the stand-in Firestore for the stand-in Auth's current user. They
// keep this data layout (the classroom catalogues are stand-in choices, the app never reads them
// directly):
//   previousExams/{id}, mockExams/{id}, textbooks/{id}  classroom catalogues, listed by the
//       *-getClassroom* functions when isVisible == true and organizationClassroomIds contains
//       the payload's {organizationId, classroomId}; paged by document id after the last shown id;
//       a previous exam is also the exam paper (contents) of its user copy
//   curatedContents/{id}  listed by "featured" (isVisible, os contains the payload os, priority
//       high first, minimumVersion not above appVersion)
//   materials/{id}, examPapers/{id}, textbookTemplates/{id}, pdfExtensions/{id}  read as references;
//       linking a pack copies its explanationPdfUrl (the pack's answer PDF) to the textbook that
//       the user's textbook references, as mergedExplanationPdfUrl
//   problems/{id}, passages/{id} (problemIds), blocks/{id}  the contents of an exam paper, read as
//       references
//   users/{uid}/userMaterials, userExamPapers, userProblems, userPassages, userBlocks,
//       userPreviousExams, userMockExams, textbooks, userPDFExtensions  written as the app's
//       repositories read them
// Results are JSON-like (Map, List, String, Long, Double, Boolean); timestamps become
// {_seconds, _nanoseconds}. Unknown names fail with NOT_FOUND, a missing user with UNAUTHENTICATED,
// missing arguments with INVALID_ARGUMENT and missing documents with NOT_FOUND.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.Blob;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Callables {
  private Callables() {}

  /**
   * Runs the named function synchronously in the calling process on the shared store, not over
   * HTTPS as a deployed callable does; the payload reaches the handlers as the caller built it,
   * with no JSON round trip.
   */
  static Object call(String name, Object data) throws FirebaseFunctionsException {
    Map<?, ?> payload = data instanceof Map ? (Map<?, ?>) data : new HashMap<>();
    switch (name) {
      case "previousExam-getClassroomExamPapers":
        return listCatalogue("previousExams", payload, "lastShownExamPaperId", "documentId",
            new Object[] {"title", "", "organizationIds", new ArrayList<>(), "organizationClassroomIds", new ArrayList<>(),
                "tutorId", "", "thumbnailURL", "", "tutorNickname", "", "section", new LinkedHashMap<>()},
            new String[] {"productId", "hideExplanationBeforeGrade"});
      case "previousExam-createUserPreviousExamWithContents":
        return createUserPreviousExam(payload);
      case "previousExam-deleteUserPreviousExam":
        return deleteUserPreviousExam(payload);
      case "material-createUserClassMaterialAndLearningSheet":
        return createUserClassMaterial(payload);
      case "mockExam-getClassroomMockExams":
        return listCatalogue("mockExams", payload, "lastShownMockExamId", "id",
            new Object[] {"examTime", 0L, "title", "", "sectionInfos", new ArrayList<>(), "isVisible", false,
                "thumbnailImageURL", "", "tutorId", "", "tutorNickname", "", "organizationIds", new ArrayList<>(),
                "organizationClassroomIds", new ArrayList<>()},
            new String[] {"productId"});
      case "mockExam-registerMockExam":
        return registerMockExam(payload);
      case "mockExam-startMockExam":
        return startMockExam(payload);
      case "textbook-getClassroomTextbooks":
        return listCatalogue("textbooks", payload, "lastShownTextbookId", "documentId",
            new Object[] {"title", "", "organizationIds", new ArrayList<>(), "organizationClassroomIds", new ArrayList<>(),
                "tutorId", "", "tutorNickname", "", "subjectCategoryName", "", "thumbnailCdnUrl", ""},
            new String[] {"productId"});
      case "textbook-createUserTextbook":
        return createUserClassTextbook(payload);
      case "textbook-hideUserTextbook":
        return hideUserTextbook(payload);
      case "featured":
        return featured(payload);
      case "material-createUserMaterial":
        return createUserMaterial(payload);
      case "material-softDeleteUserMaterial":
        return softDeleteUserMaterial(payload);
      case "material-createUserLearningSheet":
        return createUserLearningSheet(payload);
      case "textbook-createUserPDFExtension":
        return createUserPDFExtension(payload);
      case "textbook-deleteUserPDFExtension":
        return deleteUserPDFExtension(payload);
      case "updateUserProfile":
        return updateUserProfile(payload);
      case "deleteUserAuth":
        return deleteUserAuth();
      default:
        throw error(FirebaseFunctionsException.Code.NOT_FOUND, "NOT_FOUND");
    }
  }

  // ---- classroom catalogues ----

  private static Object listCatalogue(String collection, Map<?, ?> payload, String lastShownKey, String idKey,
      Object[] requiredWithDefaults, String[] optional) throws FirebaseFunctionsException {
    uid();
    Map<?, ?> classroom = requiredMap(payload, "organizationClassroomId");
    CollectionReference catalogue = store().collection(collection);
    Query query = catalogue.whereArrayContains("organizationClassroomIds", classroom);
    if (Boolean.TRUE.equals(payload.get("isVisible"))) {
      query = query.whereEqualTo("isVisible", true);
    }
    Object lastShownId = payload.get(lastShownKey);
    if (lastShownId instanceof String) {
      DocumentSnapshot lastShown = result(catalogue.document((String) lastShownId).get());
      if (lastShown.exists()) {
        query = query.startAfter(lastShown);
      }
    }
    if (payload.get("limit") instanceof Number) {
      query = query.limit(((Number) payload.get("limit")).longValue());
    }
    List<Object> items = new ArrayList<>();
    for (QueryDocumentSnapshot document : result(query.get())) {
      Map<String, Object> source = document.getData();
      Map<String, Object> item = new LinkedHashMap<>();
      item.put(idKey, document.getId());
      for (int i = 0; i < requiredWithDefaults.length; i += 2) {
        String key = (String) requiredWithDefaults[i];
        item.put(key, source.containsKey(key) ? source.get(key) : requiredWithDefaults[i + 1]);
      }
      for (String key : optional) {
        if (source.containsKey(key)) {
          item.put(key, source.get(key));
        }
      }
      items.add(json(item));
    }
    return items;
  }

  private static Object createUserPreviousExam(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    String examPaperId = requiredString(payload, "examPaperId");
    Map<?, ?> classroom = requiredMap(payload, "organizationClassroomId");
    DocumentReference examPaper = existing(store().collection("previousExams").document(examPaperId));
    DocumentReference userExamPaper = user(uid, "userExamPapers").document();
    set(userExamPaper, map("examPaperRef", examPaper, "isVisible", true, "applyCount", 0, "totalElapsedSeconds", 0,
        "totalElapsedSecondsAfterGrade", 0, "organizationClassroomId", classroom, "platform", payload.get("platform"),
        "createdAt", FieldValue.serverTimestamp(), "updatedAt", FieldValue.serverTimestamp()));
    addUserContents(uid, examPaper, userExamPaper.getId());
    DocumentReference entry = user(uid, "userPreviousExams").document();
    set(entry, map("userExamPaperId", userExamPaper.getId(), "examPaperId", examPaperId, "isVisible", true,
        "organizationClassroomId", classroom, "createdAt", FieldValue.serverTimestamp()));
    return map("userPreviousExamId", entry.getId(), "userExamPaperId", userExamPaper.getId());
  }

  private static Object deleteUserPreviousExam(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    String userExamPaperId = requiredString(payload, "userExamPaperId");
    boolean found = false;
    for (QueryDocumentSnapshot entry : result(user(uid, "userPreviousExams")
        .whereEqualTo("userExamPaperId", userExamPaperId).get())) {
      update(entry.getReference(), map("isVisible", false, "updatedAt", FieldValue.serverTimestamp()));
      found = true;
    }
    if (!found) {
      throw error(FirebaseFunctionsException.Code.NOT_FOUND, "No previous exam for " + userExamPaperId);
    }
    return null;
  }

  private static Object registerMockExam(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    String mockExamId = requiredString(payload, "mockExamId");
    Map<?, ?> classroom = requiredMap(payload, "organizationClassroomId");
    DocumentReference mockExam = existing(store().collection("mockExams").document(mockExamId));
    Object examTime = result(mockExam.get()).get("examTime");
    DocumentReference userMockExam = user(uid, "userMockExams").document();
    set(userMockExam, map("mockExamReference", mockExam, "examTime", examTime instanceof Number ? examTime : 0,
        "organizationClassroomId", classroom, "isVisible", true, "createdAt", FieldValue.serverTimestamp(),
        "updatedAt", FieldValue.serverTimestamp()));
    return map("userMockExamId", userMockExam.getId());
  }

  private static Object startMockExam(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    DocumentReference userMockExam = existing(user(uid, "userMockExams").document(requiredString(payload, "userMockExamId")));
    DocumentReference examPaper = existing(store().collection("examPapers").document(requiredString(payload, "examPaperId")));
    Object classroom = result(userMockExam.get()).get("organizationClassroomId");
    DocumentReference userExamPaper = user(uid, "userExamPapers").document();
    set(userExamPaper, map("examPaperRef", examPaper, "applyCount", 0, "totalElapsedSeconds", 0,
        "organizationClassroomId", classroom, "platform", payload.get("platform"),
        "createdAt", FieldValue.serverTimestamp(), "updatedAt", FieldValue.serverTimestamp()));
    addUserContents(uid, examPaper, userExamPaper.getId());
    update(userMockExam, map("userExamPaperId", userExamPaper.getId(), "startedAt", FieldValue.serverTimestamp(),
        "updatedAt", FieldValue.serverTimestamp()));
    return map("userExamPaperId", userExamPaper.getId());
  }

  private static Object createUserClassTextbook(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    String textbookId = requiredString(payload, "textbookId");
    Map<?, ?> classroom = requiredMap(payload, "organizationClassroomId");
    DocumentReference textbook = existing(store().collection("textbooks").document(textbookId));
    DocumentReference userTextbook = user(uid, "textbooks").document();
    set(userTextbook, map("userId", uid, "textbookId", textbookId, "textbookReference", textbook, "isVisible", true,
        "lastShownPageIndex", 0, "lastShownExplanationPageIndex", 0, "elapsedSeconds", 0,
        "organizationClassroomId", classroom, "platform", payload.get("platform"),
        "createdAt", FieldValue.serverTimestamp(), "updatedAt", FieldValue.serverTimestamp()));
    return map("userTextbookId", userTextbook.getId());
  }

  private static Object hideUserTextbook(Map<?, ?> payload) throws FirebaseFunctionsException {
    DocumentReference userTextbook = existing(user(uid(), "textbooks").document(requiredString(payload, "userTextbookId")));
    update(userTextbook, map("isVisible", false, "updatedAt", FieldValue.serverTimestamp()));
    return null;
  }

  // ---- materials ----

  private static Object createUserMaterial(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    DocumentReference material = existing(store().collection("materials").document(requiredString(payload, "materialId")));
    return map("userMaterialId", newUserMaterial(uid, material, new LinkedHashMap<>()).getId());
  }

  private static Object createUserClassMaterial(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    DocumentReference material = existing(store().collection("materials").document(requiredString(payload, "materialId")));
    Map<String, Object> extra = map("organizationClassroomId", requiredMap(payload, "organizationClassroomId"),
        "platform", payload.get("platform"));
    DocumentReference userMaterial = newUserMaterial(uid, material, extra);
    // A one-depth material names its learning sheet in contents: {format, depth, contents: {alsId | plsId}}.
    DocumentSnapshot source = result(material.get());
    Object format = source.get("contents.format");
    Object learningSheetId = source.get("als".equals(format) ? "contents.contents.alsId" : "contents.contents.plsId");
    if (format instanceof String && learningSheetId instanceof String) {
      addLearningSheet(uid, userMaterial, (String) learningSheetId, (String) format);
    }
    return map("userMaterialId", userMaterial.getId());
  }

  private static DocumentReference newUserMaterial(String uid, DocumentReference material, Map<String, Object> extra)
      throws FirebaseFunctionsException {
    DocumentSnapshot source = result(material.get());
    DocumentReference userMaterial = user(uid, "userMaterials").document();
    Map<String, Object> data = map("materialId", material.getId(), "materialReference", material,
        "type", source.get("type"), "subType", source.get("subType"), "progress", new LinkedHashMap<>(),
        "userLSIds", new ArrayList<>(), "applyCount", 0, "isVisible", true, "isFavorite", false,
        "createdAt", FieldValue.serverTimestamp(), "updatedAt", FieldValue.serverTimestamp());
    if ("myPDF".equals(source.get("type"))) {
      data.put("myPDFPlatform", "android");
    }
    data.putAll(extra);
    set(userMaterial, data);
    return userMaterial;
  }

  private static Object softDeleteUserMaterial(Map<?, ?> payload) throws FirebaseFunctionsException {
    DocumentReference userMaterial = existing(user(uid(), "userMaterials").document(requiredString(payload, "userMaterialId")));
    update(userMaterial, map("isVisible", false, "deletedAt", FieldValue.serverTimestamp(),
        "updatedAt", FieldValue.serverTimestamp()));
    return null;
  }

  private static Object createUserLearningSheet(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    DocumentReference userMaterial = existing(user(uid, "userMaterials").document(requiredString(payload, "userMaterialId")));
    Map<?, ?> learningSheet = requiredMap(payload, "learningSheet");
    String learningSheetId = requiredString(learningSheet, "id");
    String format = requiredString(learningSheet, "format");
    return map("userLearningSheetId", addLearningSheet(uid, userMaterial, learningSheetId, format));
  }

  /**
   * Creates the user's copy of a learning sheet ("als": users/{uid}/userExamPapers from
   * examPapers/{id}; "pls": users/{uid}/textbooks from textbookTemplates/{id}) and records it in
   * the user material's progress (keyed by the learning-sheet id) and userLSIds.
   */
  private static String addLearningSheet(String uid, DocumentReference userMaterial, String learningSheetId,
      String format) throws FirebaseFunctionsException {
    Object classroom = result(userMaterial.get()).get("organizationClassroomId");
    Map<String, Object> progress;
    String userLearningSheetId;
    if ("als".equals(format)) {
      DocumentReference examPaper = existing(store().collection("examPapers").document(learningSheetId));
      DocumentReference userExamPaper = user(uid, "userExamPapers").document();
      Map<String, Object> data = map("examPaperRef", examPaper, "applyCount", 0, "totalElapsedSeconds", 0,
          "userMaterialId", userMaterial.getId(), "createdAt", FieldValue.serverTimestamp(),
          "updatedAt", FieldValue.serverTimestamp());
      if (classroom != null) {
        data.put("organizationClassroomId", classroom);
      }
      set(userExamPaper, data);
      userLearningSheetId = userExamPaper.getId();
      addUserContents(uid, examPaper, userLearningSheetId);
      progress = map("userALSId", userLearningSheetId, "userScore", null, "numberOfSolvedProblems", 0,
          "elapsedSeconds", 0, "createdAt", FieldValue.serverTimestamp(), "updatedAt", FieldValue.serverTimestamp());
    } else if ("pls".equals(format)) {
      DocumentReference textbook = existing(store().collection("textbookTemplates").document(learningSheetId));
      DocumentReference userTextbook = user(uid, "textbooks").document();
      Map<String, Object> data = map("userId", uid, "textbookId", learningSheetId, "textbookReference", textbook,
          "isVisible", true, "lastShownPageIndex", 0, "lastShownExplanationPageIndex", 0, "elapsedSeconds", 0,
          "userMaterialId", userMaterial.getId(), "createdAt", FieldValue.serverTimestamp(),
          "updatedAt", FieldValue.serverTimestamp());
      if (classroom != null) {
        data.put("organizationClassroomId", classroom);
      }
      set(userTextbook, data);
      userLearningSheetId = userTextbook.getId();
      progress = map("userPLSId", userLearningSheetId, "lastShownPageIndex", 0, "elapsedSeconds", 0,
          "createdAt", FieldValue.serverTimestamp(), "updatedAt", FieldValue.serverTimestamp());
    } else {
      throw error(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "Unknown learning sheet format: " + format);
    }
    update(userMaterial, map("progress." + learningSheetId, progress,
        "userLSIds", FieldValue.arrayUnion(map("id", userLearningSheetId, "format", format)),
        "updatedAt", FieldValue.serverTimestamp()));
    return userLearningSheetId;
  }

  /**
   * Creates the user's problems, passages and blocks of an exam paper's contents ({type, id}),
   * each user passage and the user problems of its problemIds listing each other.
   */
  private static void addUserContents(String uid, DocumentReference examPaper, String userExamPaperId)
      throws FirebaseFunctionsException {
    Object contents = result(examPaper.get()).get("contents");
    Map<String, DocumentReference> userProblems = new LinkedHashMap<>();
    Map<String, DocumentReference> userPassages = new LinkedHashMap<>();
    for (Object content : contents instanceof List ? (List<?>) contents : new ArrayList<>()) {
      String type = String.valueOf(((Map<?, ?>) content).get("type"));
      String id = String.valueOf(((Map<?, ?>) content).get("id"));
      if ("problem".equals(type)) {
        userProblems.put(id, user(uid, "userProblems").document());
      } else if ("passage".equals(type)) {
        userPassages.put(id, user(uid, "userPassages").document());
      } else if ("block".equals(type)) {
        set(user(uid, "userBlocks").document(), map("blockRef", store().collection("blocks").document(id), "blockId", id,
            "userALSId", userExamPaperId, "userId", uid, "elapsedSeconds", 0, "isVisible", true,
            "updatedAt", FieldValue.serverTimestamp()));
      }
    }
    Map<String, List<String>> userPassageIds = new HashMap<>();
    for (Map.Entry<String, DocumentReference> passage : userPassages.entrySet()) {
      DocumentReference source = store().collection("passages").document(passage.getKey());
      Object problemIds = result(source.get()).get("problemIds");
      List<String> userProblemIds = new ArrayList<>();
      for (Object problemId : problemIds instanceof List ? (List<?>) problemIds : new ArrayList<>()) {
        if (userProblems.containsKey(problemId)) {
          userProblemIds.add(userProblems.get(problemId).getId());
          userPassageIds.computeIfAbsent((String) problemId, key -> new ArrayList<>()).add(passage.getValue().getId());
        }
      }
      set(passage.getValue(), map("passageRef", source, "passageId", passage.getKey(), "userExamPaperId", userExamPaperId,
          "userProblemIds", userProblemIds, "updatedAt", FieldValue.serverTimestamp()));
    }
    for (Map.Entry<String, DocumentReference> problem : userProblems.entrySet()) {
      set(problem.getValue(), map("problemRef", store().collection("problems").document(problem.getKey()),
          "problemId", problem.getKey(), "userExamPaperId", userExamPaperId,
          "userPassageIds", userPassageIds.getOrDefault(problem.getKey(), new ArrayList<>()), "isGraded", false,
          "isVisible", true, "elapsedSeconds", 0, "updatedAt", FieldValue.serverTimestamp()));
    }
  }

  // ---- PDF extensions ----

  private static Object createUserPDFExtension(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    String userPLSId = requiredString(payload, "userPLSId");
    String pdfExtensionId = requiredString(payload, "pdfExtensionId");
    DocumentReference userTextbook = existing(user(uid, "textbooks").document(userPLSId));
    DocumentReference pdfExtension = existing(store().collection("pdfExtensions").document(pdfExtensionId));
    DocumentReference userPDFExtension = user(uid, "userPDFExtensions").document();
    set(userPDFExtension, map("pdfExtensionId", pdfExtensionId, "pdfExtensionReference", pdfExtension,
        "userPLSId", userPLSId, "isVisible", true, "pdfPageDelta", 0, "explanationPageDelta", 0,
        "createdAt", FieldValue.serverTimestamp(), "updatedAt", FieldValue.serverTimestamp()));
    update(userTextbook, map("userPDFExtensionId", userPDFExtension.getId(), "updatedAt", FieldValue.serverTimestamp()));
    update((DocumentReference) result(userTextbook.get()).get("textbookReference"),
        map("mergedExplanationPdfUrl", result(pdfExtension.get()).get("explanationPdfUrl")));
    return map("userPDFExtensionId", userPDFExtension.getId());
  }

  private static Object deleteUserPDFExtension(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    DocumentReference userTextbook = existing(user(uid, "textbooks").document(requiredString(payload, "userPLSId")));
    Object userPDFExtensionId = result(userTextbook.get()).get("userPDFExtensionId");
    if (!(userPDFExtensionId instanceof String)) {
      throw error(FirebaseFunctionsException.Code.NOT_FOUND, "No PDF extension is connected");
    }
    DocumentReference userPDFExtension = user(uid, "userPDFExtensions").document((String) userPDFExtensionId);
    if (result(userPDFExtension.get()).exists()) {
      update(userPDFExtension, map("isVisible", false, "updatedAt", FieldValue.serverTimestamp()));
    }
    update(userTextbook, map("userPDFExtensionId", null, "updatedAt", FieldValue.serverTimestamp()));
    return null;
  }

  // ---- featured, profile, account ----

  private static Object featured(Map<?, ?> payload) throws FirebaseFunctionsException {
    Object os = payload.get("os");
    Query query = store().collection("curatedContents").whereEqualTo("isVisible", true);
    if (os instanceof String) {
      query = query.whereArrayContains("os", os);
    }
    List<Map<String, Object>> contents = new ArrayList<>();
    for (QueryDocumentSnapshot document : result(query.get())) {
      Map<String, Object> data = document.getData();
      Object minimumVersion = data.get("minimumVersion");
      if (minimumVersion instanceof String && payload.get("appVersion") instanceof String
          && compareVersions((String) minimumVersion, (String) payload.get("appVersion")) > 0) {
        continue;
      }
      Map<String, Object> content = new LinkedHashMap<>();
      content.put("id", document.getId());
      for (String key : new String[] {"type", "subType", "title", "priority", "os", "target", "minimumVersion",
          "isVisible", "materialIds", "articleIds"}) {
        if (data.containsKey(key)) {
          content.put(key, data.get(key));
        }
      }
      for (String key : new String[] {"createdAt", "updatedAt"}) {
        Object value = data.get(key);
        if (value instanceof Timestamp) {
          content.put(key, Instant.ofEpochSecond(((Timestamp) value).getSeconds(), ((Timestamp) value).getNanoseconds()).toString());
        } else if (value instanceof String) {
          content.put(key, value);
        }
      }
      contents.add(content);
    }
    contents.sort((a, b) -> Long.compare(priority(b), priority(a)));
    return map("curatedContents", json(contents));
  }

  private static long priority(Map<String, Object> content) {
    Object priority = content.get("priority");
    return priority instanceof Number ? ((Number) priority).longValue() : -1;
  }

  private static int compareVersions(String a, String b) {
    String[] left = a.split("\\.");
    String[] right = b.split("\\.");
    for (int i = 0; i < Math.max(left.length, right.length); i++) {
      int difference = Integer.compare(versionPart(left, i), versionPart(right, i));
      if (difference != 0) {
        return difference;
      }
    }
    return 0;
  }

  private static int versionPart(String[] parts, int index) {
    try {
      return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static Object updateUserProfile(Map<?, ?> payload) throws FirebaseFunctionsException {
    String uid = uid();
    Map<?, ?> profile = requiredMap(payload, "profile");
    Task<Void> write = store().collection("users").document(uid)
        .set(map("profile", profile, "updatedAt", FieldValue.serverTimestamp()), SetOptions.merge());
    result(write);
    return null;
  }

  private static Object deleteUserAuth() throws FirebaseFunctionsException {
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    if (user == null) {
      throw error(FirebaseFunctionsException.Code.UNAUTHENTICATED, "UNAUTHENTICATED");
    }
    result(user.delete());
    return null;
  }

  // ---- helpers ----

  private static FirebaseFirestore store() {
    return FirebaseFirestore.getInstance();
  }

  private static String uid() throws FirebaseFunctionsException {
    String uid = FirebaseAuth.getInstance().getUid();
    if (uid == null) {
      throw error(FirebaseFunctionsException.Code.UNAUTHENTICATED, "UNAUTHENTICATED");
    }
    return uid;
  }

  private static CollectionReference user(String uid, String collection) {
    return store().collection("users/" + uid + "/" + collection);
  }

  private static DocumentReference existing(DocumentReference reference) throws FirebaseFunctionsException {
    if (!result(reference.get()).exists()) {
      throw error(FirebaseFunctionsException.Code.NOT_FOUND, "Document not found: " + reference.getPath());
    }
    return reference;
  }

  private static void set(DocumentReference reference, Map<String, Object> data) throws FirebaseFunctionsException {
    result(reference.set(data));
  }

  private static void update(DocumentReference reference, Map<String, Object> data) throws FirebaseFunctionsException {
    result(reference.update(data));
  }

  /** The result of a completed stand-in Firestore or Auth Task. */
  private static <T> T result(Task<T> task) throws FirebaseFunctionsException {
    if (!task.isSuccessful()) {
      FirebaseFunctionsException error = error(FirebaseFunctionsException.Code.INTERNAL, "INTERNAL");
      error.initCause(task.getException());
      throw error;
    }
    return task.getResult();
  }

  private static String requiredString(Map<?, ?> payload, String key) throws FirebaseFunctionsException {
    Object value = payload.get(key);
    if (!(value instanceof String) || ((String) value).isEmpty()) {
      throw error(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "Missing argument: " + key);
    }
    return (String) value;
  }

  private static Map<?, ?> requiredMap(Map<?, ?> payload, String key) throws FirebaseFunctionsException {
    Object value = payload.get(key);
    if (!(value instanceof Map)) {
      throw error(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "Missing argument: " + key);
    }
    return (Map<?, ?>) value;
  }

  private static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  /** Converts stored values to what a callable returns over JSON. */
  private static Object json(Object value) {
    if (value instanceof Map) {
      Map<String, Object> result = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        result.put(String.valueOf(entry.getKey()), json(entry.getValue()));
      }
      return result;
    }
    if (value instanceof List) {
      List<Object> result = new ArrayList<>();
      for (Object element : (List<?>) value) {
        result.add(json(element));
      }
      return result;
    }
    if (value instanceof Timestamp) {
      return map("_seconds", ((Timestamp) value).getSeconds(), "_nanoseconds", (long) ((Timestamp) value).getNanoseconds());
    }
    if (value instanceof DocumentReference) {
      return ((DocumentReference) value).getPath();
    }
    if (value instanceof Blob) {
      return Base64.getEncoder().encodeToString(((Blob) value).toBytes());
    }
    return value;
  }

  private static FirebaseFunctionsException error(FirebaseFunctionsException.Code code, String message) {
    return new FirebaseFunctionsException(message, code, null);
  }
}
