/*
 * Holds a category's name, index and tag; index defaults to -1.
 */
package com.ralsatix.model

data class CategoryModel(
    val name: String = "",
    val index: Int = -1,
    val tag: String = ""
)
