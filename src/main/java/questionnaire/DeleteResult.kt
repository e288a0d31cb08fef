/*
 * Pairs an item id with the ids of the images that belong to it.
 */
package questionnaire

data class DeleteResult(val itemId: String, val imageIds: List<String>)
