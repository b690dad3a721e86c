/*
 * Wraps a list of recipes in one object.
 */
package com.ralsatix.model

data class RecipeList(
    val list: List<RecipeModel>
)
