package ads;

import com.delish.mobilechef.R;

/**
 * The languages the app offers and the data that goes with them. The language arrays share one
 * index (the stored "prefrences_selected_language"); the recipe pictures follow the recipe index of
 * the JSON files, which list the same recipes in the same order in every language; the category
 * arrays follow the order of the recipe_category string array.
 */
public final class LanguageOptions {
    /** Locale codes. */
    public final String[] languages = {"en", "es"};

    /** Names shown in the language chooser. */
    public final String[] options = {"English", "Español"};

    /** Recipe JSON file of each language. */
    public final int[] recipeDetailList = {R.raw.recipe_detail, R.raw.recipe_detail_es};

    /** Recipe pictures by recipe index. */
    public final int[] images = {
            R.drawable.recipe_pancakes,
            R.drawable.recipe_banana_smoothie,
            R.drawable.recipe_tomato_soup,
            R.drawable.recipe_lentil_soup,
            R.drawable.recipe_greek_salad,
            R.drawable.recipe_spaghetti,
            R.drawable.recipe_chicken_stir_fry,
            R.drawable.recipe_apple_crumble,
            R.drawable.recipe_lemonade,
            R.drawable.recipe_guacamole
    };

    /** Language-neutral category keys, as used in the JSON "category" lists. */
    public final String[] categoryTags = {"breakfast", "soup", "salad", "main", "dessert", "drink", "snack"};

    /** Category icons, in the same order as categoryTags. */
    public final int[] categoryIcons = {
            R.drawable.category_breakfast,
            R.drawable.category_soup,
            R.drawable.category_salad,
            R.drawable.category_main,
            R.drawable.category_dessert,
            R.drawable.category_drink,
            R.drawable.category_snack
    };
}
