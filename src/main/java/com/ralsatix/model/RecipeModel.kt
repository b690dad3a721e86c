/*
 * Describes one recipe; index defaults to 100, and text fields and lists default to empty.
 */
package com.ralsatix.model

data class RecipeModel(
    val index: Int = 100,
    val name: String = "",
    val category: List<String> = arrayListOf(),
    val time: String = "",
    val servings: String = "",
    val ingredients: List<String> = arrayListOf(),
    val preparation: List<String> = arrayListOf()
)
