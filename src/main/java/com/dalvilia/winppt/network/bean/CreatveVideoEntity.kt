/*
 * Groups items under each type's childtypeid, keeping the order of the types, and returns null
 * when either list is null.
 */
package com.dalvilia.winppt.network.bean

fun classifyData(
    types: List<PhotoSingingDataItemType>?,
    items: List<PhotoSingingDataItem>?
): Map<String, List<PhotoSingingDataItem>>? {
    if (types == null || items == null) return null
    val resultMap = LinkedHashMap<String, List<PhotoSingingDataItem>>()
    for (type in types) {
        val typeKey = type.childtypeid ?: ""
        // An item matches when its comma-split childtypeid holds the exact key, so "3,12" matches
        // "12" but not "1".
        val matchedItems = items.filter { item ->
            item.childtypeid?.split(",")?.contains(typeKey) == true
        }
        resultMap[typeKey] = matchedItems
    }
    return resultMap
}
