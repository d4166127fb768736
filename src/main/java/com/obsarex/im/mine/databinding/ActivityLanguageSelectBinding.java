/*
 * Holds typed references to the views of the activity_language_select layout, so callers reach
 * them through fields instead of repeated id lookups. Instances come from bind, either directly on
 * a view the caller already has or through the inflate methods, which inflate the layout and pass
 * its root to bind. bind resolves every required id in a fixed alphabetical order before it
 * constructs anything, so an instance exists only once all views have been found. The first absent
 * id stops the search and is reported by resource name in a NullPointerException. After
 * construction the object only hands out the stored references and never queries the hierarchy
 * again.
 */
package com.obsarex.im.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsarex.base.databinding.ActionBarBinding;
import com.obsarex.im.mine.R;

/**
 * Implements ViewBinding, whose only member here is getRoot. The class is final and its
 * constructor is private, so within the code shown bind is the only place an instance is created.
 * Every child field is therefore set exactly once, from a value that bind has already checked for
 * null.
 */
public final class ActivityLanguageSelectBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. It is the same
   * object that was passed to bind, cast to LinearLayout. A root of any other type fails with
   * ClassCastException inside bind, so this field never holds anything else.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in groups that share a prefix. The arabia group has an ImageView ending in
   * CheckedIv, a LinearLayout ending in Ll, and TextViews languageArabia and languageArabiaLabel.
   * Each field is public and final: callers can change a view's state, such as text, visibility or
   * listeners, but cannot replace the view itself.
   */
  @NonNull
  public final ImageView arabiaCheckedIv;

  /**
   * Found in bind under R.id.arabia_ll. Every field's id is the snake_case form of its name, so
   * renaming a field without renaming the matching id in the layout, or the other way round,
   * breaks that lookup.
   */
  @NonNull
  public final LinearLayout arabiaLl;

  @NonNull
  public final ImageView bengaliCheckedIv;

  @NonNull
  public final LinearLayout bengaliLl;

  @NonNull
  public final ImageView croatianCheckedIv;

  @NonNull
  public final LinearLayout croatianLl;

  @NonNull
  public final ImageView czechCheckedIv;

  @NonNull
  public final LinearLayout czechLl;

  @NonNull
  public final ImageView englishCheckedIv;

  @NonNull
  public final LinearLayout englishLl;

  /**
   * Holds the nested ActionBarBinding built from the view with id fl_action_bar, not a View.
   * Callers reach the action bar's contents through that binding. It is the only field whose type
   * differs from the type of the view found in the layout.
   */
  @NonNull
  public final ActionBarBinding flActionBar;

  /**
   * Sorts among the language groups because fields, constructor parameters and lookups all follow
   * alphabetical order by field name. Its TextViews do not follow the languageX and languageXLabel
   * pattern: they are languageFollowLabel and languageFollowSystem.
   */
  @NonNull
  public final ImageView followCheckedIv;

  @NonNull
  public final LinearLayout followLl;

  @NonNull
  public final ImageView frenchCheckedIv;

  @NonNull
  public final LinearLayout frenchLl;

  @NonNull
  public final ImageView germanCheckedIv;

  @NonNull
  public final LinearLayout germanLl;

  @NonNull
  public final ImageView gilgisCheckedIv;

  @NonNull
  public final LinearLayout gilgisLl;

  @NonNull
  public final ImageView greeceCheckedIv;

  @NonNull
  public final LinearLayout greeceLl;

  @NonNull
  public final ImageView hindiCheckedIv;

  @NonNull
  public final LinearLayout hindiLl;

  @NonNull
  public final ImageView indonesiaCheckedIv;

  @NonNull
  public final LinearLayout indonesiaLl;

  @NonNull
  public final ImageView koreaCheckedIv;

  @NonNull
  public final LinearLayout koreaLl;

  /**
   * TextViews come in pairs per prefix: a plain field and its Label counterpart. bind resolves
   * each one separately, so the absence of either one from the layout stops the whole binding,
   * even if a caller only ever uses one of them.
   */
  @NonNull
  public final TextView languageArabia;

  @NonNull
  public final TextView languageArabiaLabel;

  @NonNull
  public final TextView languageBengali;

  @NonNull
  public final TextView languageBengaliLabel;

  @NonNull
  public final TextView languageCroatian;

  @NonNull
  public final TextView languageCroatianLabel;

  @NonNull
  public final TextView languageCzech;

  @NonNull
  public final TextView languageCzechLabel;

  @NonNull
  public final TextView languageEnglish;

  @NonNull
  public final TextView languageEnglishLabel;

  /**
   * Declared ahead of languageFollowSystem because of the alphabetical ordering (L before S). This
   * reverses the plain-then-Label order of the other pairs, so keep that in mind when matching
   * fields to constructor arguments by position.
   */
  @NonNull
  public final TextView languageFollowLabel;

  @NonNull
  public final TextView languageFollowSystem;

  @NonNull
  public final TextView languageFrench;

  @NonNull
  public final TextView languageFrenchLabel;

  @NonNull
  public final TextView languageGerman;

  @NonNull
  public final TextView languageGermanLabel;

  @NonNull
  public final TextView languageGilgis;

  @NonNull
  public final TextView languageGilgisLabel;

  @NonNull
  public final TextView languageGreece;

  @NonNull
  public final TextView languageGreeceLabel;

  @NonNull
  public final TextView languageHindi;

  @NonNull
  public final TextView languageHindiLabel;

  @NonNull
  public final TextView languageIndonesia;

  @NonNull
  public final TextView languageIndonesiaLabel;

  @NonNull
  public final TextView languageKorea;

  @NonNull
  public final TextView languageKoreaLabel;

  @NonNull
  public final TextView languagePersian;

  @NonNull
  public final TextView languagePersianLabel;

  @NonNull
  public final TextView languagePortuguese;

  @NonNull
  public final TextView languagePortugueseLabel;

  @NonNull
  public final TextView languageRussian;

  @NonNull
  public final TextView languageRussianLabel;

  /**
   * Paired with languageSimplifiedLabel through the shared Simplified stem rather than the full
   * field name. The same holds for languageTraditionalChinese and languageTrditionalLabel further
   * down.
   */
  @NonNull
  public final TextView languageSimplifiedChinese;

  @NonNull
  public final TextView languageSimplifiedLabel;

  @NonNull
  public final TextView languageSpanish;

  @NonNull
  public final TextView languageSpanishLabel;

  @NonNull
  public final TextView languageSwedish;

  @NonNull
  public final TextView languageSwedishLabel;

  @NonNull
  public final TextView languageTraditionalChinese;

  /**
   * The field name mirrors its id, language_trditional_label, exactly. Both must change together,
   * and its partner field is languageTraditionalChinese even though the stems differ.
   */
  @NonNull
  public final TextView languageTrditionalLabel;

  @NonNull
  public final TextView languageTurkish;

  @NonNull
  public final TextView languageTurkishLabel;

  @NonNull
  public final TextView languageUzbek;

  @NonNull
  public final TextView languageUzbekLabel;

  @NonNull
  public final TextView languageVietnam;

  @NonNull
  public final TextView languageVietnamLabel;

  /**
   * The persian through vietnam groups come after all the language TextViews because they sort
   * after language. bind resolves their CheckedIv and Ll pairs in this same order, only after
   * every TextView has been found.
   */
  @NonNull
  public final ImageView persianCheckedIv;

  @NonNull
  public final LinearLayout persianLl;

  @NonNull
  public final ImageView portugueseCheckedIv;

  @NonNull
  public final LinearLayout portugueseLl;

  @NonNull
  public final ImageView russianCheckedIv;

  @NonNull
  public final LinearLayout russianLl;

  @NonNull
  public final ImageView simplifiedCheckedIv;

  @NonNull
  public final LinearLayout simplifiedLl;

  @NonNull
  public final ImageView spanishCheckedIv;

  @NonNull
  public final LinearLayout spanishLl;

  @NonNull
  public final ImageView swedishCheckedIv;

  @NonNull
  public final LinearLayout swedishLl;

  @NonNull
  public final ImageView traditionalCheckedIv;

  @NonNull
  public final LinearLayout traditionalLl;

  @NonNull
  public final ImageView turkishCheckedIv;

  @NonNull
  public final LinearLayout turkishLl;

  @NonNull
  public final ImageView uzbekCheckedIv;

  @NonNull
  public final LinearLayout uzbekLl;

  @NonNull
  public final ImageView vietnamCheckedIv;

  /**
   * The last field and the last lookup in bind, so it is reached only after every other id has
   * resolved.
   */
  @NonNull
  public final LinearLayout vietnamLl;

  /**
   * Only stores views that bind has already resolved; it performs no lookups or null checks of its
   * own. The parameter order matches the field order exactly. Adding a view therefore means
   * inserting it at the same position in four places: the field list, this parameter list, the
   * assignments and the call inside bind. Two neighbouring parameters of the same type that are
   * swapped would still compile, so check the positions against the names.
   */
  private ActivityLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arabiaCheckedIv, @NonNull LinearLayout arabiaLl,
      @NonNull ImageView bengaliCheckedIv, @NonNull LinearLayout bengaliLl,
      @NonNull ImageView croatianCheckedIv, @NonNull LinearLayout croatianLl,
      @NonNull ImageView czechCheckedIv, @NonNull LinearLayout czechLl,
      @NonNull ImageView englishCheckedIv, @NonNull LinearLayout englishLl,
      @NonNull ActionBarBinding flActionBar, @NonNull ImageView followCheckedIv,
      @NonNull LinearLayout followLl, @NonNull ImageView frenchCheckedIv,
      @NonNull LinearLayout frenchLl, @NonNull ImageView germanCheckedIv,
      @NonNull LinearLayout germanLl, @NonNull ImageView gilgisCheckedIv,
      @NonNull LinearLayout gilgisLl, @NonNull ImageView greeceCheckedIv,
      @NonNull LinearLayout greeceLl, @NonNull ImageView hindiCheckedIv,
      @NonNull LinearLayout hindiLl, @NonNull ImageView indonesiaCheckedIv,
      @NonNull LinearLayout indonesiaLl, @NonNull ImageView koreaCheckedIv,
      @NonNull LinearLayout koreaLl, @NonNull TextView languageArabia,
      @NonNull TextView languageArabiaLabel, @NonNull TextView languageBengali,
      @NonNull TextView languageBengaliLabel, @NonNull TextView languageCroatian,
      @NonNull TextView languageCroatianLabel, @NonNull TextView languageCzech,
      @NonNull TextView languageCzechLabel, @NonNull TextView languageEnglish,
      @NonNull TextView languageEnglishLabel, @NonNull TextView languageFollowLabel,
      @NonNull TextView languageFollowSystem, @NonNull TextView languageFrench,
      @NonNull TextView languageFrenchLabel, @NonNull TextView languageGerman,
      @NonNull TextView languageGermanLabel, @NonNull TextView languageGilgis,
      @NonNull TextView languageGilgisLabel, @NonNull TextView languageGreece,
      @NonNull TextView languageGreeceLabel, @NonNull TextView languageHindi,
      @NonNull TextView languageHindiLabel, @NonNull TextView languageIndonesia,
      @NonNull TextView languageIndonesiaLabel, @NonNull TextView languageKorea,
      @NonNull TextView languageKoreaLabel, @NonNull TextView languagePersian,
      @NonNull TextView languagePersianLabel, @NonNull TextView languagePortuguese,
      @NonNull TextView languagePortugueseLabel, @NonNull TextView languageRussian,
      @NonNull TextView languageRussianLabel, @NonNull TextView languageSimplifiedChinese,
      @NonNull TextView languageSimplifiedLabel, @NonNull TextView languageSpanish,
      @NonNull TextView languageSpanishLabel, @NonNull TextView languageSwedish,
      @NonNull TextView languageSwedishLabel, @NonNull TextView languageTraditionalChinese,
      @NonNull TextView languageTrditionalLabel, @NonNull TextView languageTurkish,
      @NonNull TextView languageTurkishLabel, @NonNull TextView languageUzbek,
      @NonNull TextView languageUzbekLabel, @NonNull TextView languageVietnam,
      @NonNull TextView languageVietnamLabel, @NonNull ImageView persianCheckedIv,
      @NonNull LinearLayout persianLl, @NonNull ImageView portugueseCheckedIv,
      @NonNull LinearLayout portugueseLl, @NonNull ImageView russianCheckedIv,
      @NonNull LinearLayout russianLl, @NonNull ImageView simplifiedCheckedIv,
      @NonNull LinearLayout simplifiedLl, @NonNull ImageView spanishCheckedIv,
      @NonNull LinearLayout spanishLl, @NonNull ImageView swedishCheckedIv,
      @NonNull LinearLayout swedishLl, @NonNull ImageView traditionalCheckedIv,
      @NonNull LinearLayout traditionalLl, @NonNull ImageView turkishCheckedIv,
      @NonNull LinearLayout turkishLl, @NonNull ImageView uzbekCheckedIv,
      @NonNull LinearLayout uzbekLl, @NonNull ImageView vietnamCheckedIv,
      @NonNull LinearLayout vietnamLl) {
    // Each field receives the parameter with the same name. The this qualifier is needed because
    // every parameter shadows its field.
    this.rootView = rootView;
    this.arabiaCheckedIv = arabiaCheckedIv;
    this.arabiaLl = arabiaLl;
    this.bengaliCheckedIv = bengaliCheckedIv;
    this.bengaliLl = bengaliLl;
    this.croatianCheckedIv = croatianCheckedIv;
    this.croatianLl = croatianLl;
    this.czechCheckedIv = czechCheckedIv;
    this.czechLl = czechLl;
    this.englishCheckedIv = englishCheckedIv;
    this.englishLl = englishLl;
    // Stores the nested binding that bind built, not the raw View found under fl_action_bar.
    this.flActionBar = flActionBar;
    this.followCheckedIv = followCheckedIv;
    this.followLl = followLl;
    this.frenchCheckedIv = frenchCheckedIv;
    this.frenchLl = frenchLl;
    this.germanCheckedIv = germanCheckedIv;
    this.germanLl = germanLl;
    this.gilgisCheckedIv = gilgisCheckedIv;
    this.gilgisLl = gilgisLl;
    this.greeceCheckedIv = greeceCheckedIv;
    this.greeceLl = greeceLl;
    this.hindiCheckedIv = hindiCheckedIv;
    this.hindiLl = hindiLl;
    this.indonesiaCheckedIv = indonesiaCheckedIv;
    this.indonesiaLl = indonesiaLl;
    this.koreaCheckedIv = koreaCheckedIv;
    this.koreaLl = koreaLl;
    this.languageArabia = languageArabia;
    this.languageArabiaLabel = languageArabiaLabel;
    this.languageBengali = languageBengali;
    this.languageBengaliLabel = languageBengaliLabel;
    this.languageCroatian = languageCroatian;
    this.languageCroatianLabel = languageCroatianLabel;
    this.languageCzech = languageCzech;
    this.languageCzechLabel = languageCzechLabel;
    this.languageEnglish = languageEnglish;
    this.languageEnglishLabel = languageEnglishLabel;
    this.languageFollowLabel = languageFollowLabel;
    this.languageFollowSystem = languageFollowSystem;
    this.languageFrench = languageFrench;
    this.languageFrenchLabel = languageFrenchLabel;
    this.languageGerman = languageGerman;
    this.languageGermanLabel = languageGermanLabel;
    this.languageGilgis = languageGilgis;
    this.languageGilgisLabel = languageGilgisLabel;
    this.languageGreece = languageGreece;
    this.languageGreeceLabel = languageGreeceLabel;
    this.languageHindi = languageHindi;
    this.languageHindiLabel = languageHindiLabel;
    this.languageIndonesia = languageIndonesia;
    this.languageIndonesiaLabel = languageIndonesiaLabel;
    this.languageKorea = languageKorea;
    this.languageKoreaLabel = languageKoreaLabel;
    this.languagePersian = languagePersian;
    this.languagePersianLabel = languagePersianLabel;
    this.languagePortuguese = languagePortuguese;
    this.languagePortugueseLabel = languagePortugueseLabel;
    this.languageRussian = languageRussian;
    this.languageRussianLabel = languageRussianLabel;
    this.languageSimplifiedChinese = languageSimplifiedChinese;
    this.languageSimplifiedLabel = languageSimplifiedLabel;
    this.languageSpanish = languageSpanish;
    this.languageSpanishLabel = languageSpanishLabel;
    this.languageSwedish = languageSwedish;
    this.languageSwedishLabel = languageSwedishLabel;
    this.languageTraditionalChinese = languageTraditionalChinese;
    this.languageTrditionalLabel = languageTrditionalLabel;
    this.languageTurkish = languageTurkish;
    this.languageTurkishLabel = languageTurkishLabel;
    this.languageUzbek = languageUzbek;
    this.languageUzbekLabel = languageUzbekLabel;
    this.languageVietnam = languageVietnam;
    this.languageVietnamLabel = languageVietnamLabel;
    this.persianCheckedIv = persianCheckedIv;
    this.persianLl = persianLl;
    this.portugueseCheckedIv = portugueseCheckedIv;
    this.portugueseLl = portugueseLl;
    this.russianCheckedIv = russianCheckedIv;
    this.russianLl = russianLl;
    this.simplifiedCheckedIv = simplifiedCheckedIv;
    this.simplifiedLl = simplifiedLl;
    this.spanishCheckedIv = spanishCheckedIv;
    this.spanishLl = spanishLl;
    this.swedishCheckedIv = swedishCheckedIv;
    this.swedishLl = swedishLl;
    this.traditionalCheckedIv = traditionalCheckedIv;
    this.traditionalLl = traditionalLl;
    this.turkishCheckedIv = turkishCheckedIv;
    this.turkishLl = turkishLl;
    this.uzbekCheckedIv = uzbekCheckedIv;
    this.uzbekLl = uzbekLl;
    this.vietnamCheckedIv = vietnamCheckedIv;
    this.vietnamLl = vietnamLl;
  }

  /**
   * Returns the view bind received, not any parent given to inflate. If it was created with
   * attachToParent true, this root already has a parent. Android rejects adding a view that
   * already has a parent, so placing it elsewhere requires removing it first.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. The root therefore gets no layout params from
   * a container, and the caller decides where getRoot() is placed.
   */
  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so that the inflater returns the layout's own root
   * rather than parent. bind needs that root as its starting point, and getRoot must return it.
   */
  @NonNull
  public static ActivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, LayoutInflater uses parent only to create
    // layout params suited to that container for the root. With a null parent the root keeps no
    // such params.
    View root = inflater.inflate(R.layout.activity_language_select, parent, false);
    // Attachment is a separate addView step. Passing true requires a non-null parent: a null one
    // reaches parent.addView and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment has happened. If a required id is missing, the root has
    // already been added to parent by the time bind throws.
    return bind(root);
  }

  /**
   * Resolves every required id beneath rootView and then builds the binding. It works on any view
   * whose hierarchy holds these ids and whose own type is LinearLayout. Each lookup's result type
   * comes from the local variable it is assigned to. If the view carrying an id has an
   * incompatible class, the implicit cast throws ClassCastException at that assignment rather than
   * reporting a missing view.
   */
  @NonNull
  public static ActivityLanguageSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A labeled block. Any break missingId skips the return inside it and continues after the
    // block, with id still holding the failing lookup. Because the lookups run in alphabetical
    // field order, only the first absent id in that order is reported. For example, if both
    // bengali_ll and vietnam_ll were missing, the message would name only bengali_ll.
    missingId: {
      // ViewBindings.findChildViewById searches the views beneath rootView for the given id. A
      // null result is the only signal that a view is missing, since each view that is found is
      // used later without further checks.
      id = R.id.arabia_checked_iv;
      ImageView arabiaCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (arabiaCheckedIv == null) {
        break missingId;
      }

      id = R.id.arabia_ll;
      LinearLayout arabiaLl = ViewBindings.findChildViewById(rootView, id);
      if (arabiaLl == null) {
        break missingId;
      }

      id = R.id.bengali_checked_iv;
      ImageView bengaliCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (bengaliCheckedIv == null) {
        break missingId;
      }

      id = R.id.bengali_ll;
      LinearLayout bengaliLl = ViewBindings.findChildViewById(rootView, id);
      if (bengaliLl == null) {
        break missingId;
      }

      id = R.id.croatian_checked_iv;
      ImageView croatianCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (croatianCheckedIv == null) {
        break missingId;
      }

      id = R.id.croatian_ll;
      LinearLayout croatianLl = ViewBindings.findChildViewById(rootView, id);
      if (croatianLl == null) {
        break missingId;
      }

      id = R.id.czech_checked_iv;
      ImageView czechCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (czechCheckedIv == null) {
        break missingId;
      }

      id = R.id.czech_ll;
      LinearLayout czechLl = ViewBindings.findChildViewById(rootView, id);
      if (czechLl == null) {
        break missingId;
      }

      id = R.id.english_checked_iv;
      ImageView englishCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (englishCheckedIv == null) {
        break missingId;
      }

      id = R.id.english_ll;
      LinearLayout englishLl = ViewBindings.findChildViewById(rootView, id);
      if (englishLl == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only passed to ActionBarBinding.bind, which builds
      // the nested binding from it.
      id = R.id.fl_action_bar;
      View flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ActionBarBinding.bind never receives null from
      // this call. Nothing here catches exceptions, so anything it throws passes out of this bind
      // unchanged.
      ActionBarBinding binding_flActionBar = ActionBarBinding.bind(flActionBar);

      id = R.id.follow_checked_iv;
      ImageView followCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (followCheckedIv == null) {
        break missingId;
      }

      id = R.id.follow_ll;
      LinearLayout followLl = ViewBindings.findChildViewById(rootView, id);
      if (followLl == null) {
        break missingId;
      }

      id = R.id.french_checked_iv;
      ImageView frenchCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (frenchCheckedIv == null) {
        break missingId;
      }

      id = R.id.french_ll;
      LinearLayout frenchLl = ViewBindings.findChildViewById(rootView, id);
      if (frenchLl == null) {
        break missingId;
      }

      id = R.id.german_checked_iv;
      ImageView germanCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (germanCheckedIv == null) {
        break missingId;
      }

      id = R.id.german_ll;
      LinearLayout germanLl = ViewBindings.findChildViewById(rootView, id);
      if (germanLl == null) {
        break missingId;
      }

      id = R.id.gilgis_checked_iv;
      ImageView gilgisCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (gilgisCheckedIv == null) {
        break missingId;
      }

      id = R.id.gilgis_ll;
      LinearLayout gilgisLl = ViewBindings.findChildViewById(rootView, id);
      if (gilgisLl == null) {
        break missingId;
      }

      id = R.id.greece_checked_iv;
      ImageView greeceCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (greeceCheckedIv == null) {
        break missingId;
      }

      id = R.id.greece_ll;
      LinearLayout greeceLl = ViewBindings.findChildViewById(rootView, id);
      if (greeceLl == null) {
        break missingId;
      }

      id = R.id.hindi_checked_iv;
      ImageView hindiCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (hindiCheckedIv == null) {
        break missingId;
      }

      id = R.id.hindi_ll;
      LinearLayout hindiLl = ViewBindings.findChildViewById(rootView, id);
      if (hindiLl == null) {
        break missingId;
      }

      id = R.id.indonesia_checked_iv;
      ImageView indonesiaCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (indonesiaCheckedIv == null) {
        break missingId;
      }

      id = R.id.indonesia_ll;
      LinearLayout indonesiaLl = ViewBindings.findChildViewById(rootView, id);
      if (indonesiaLl == null) {
        break missingId;
      }

      id = R.id.korea_checked_iv;
      ImageView koreaCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (koreaCheckedIv == null) {
        break missingId;
      }

      id = R.id.korea_ll;
      LinearLayout koreaLl = ViewBindings.findChildViewById(rootView, id);
      if (koreaLl == null) {
        break missingId;
      }

      id = R.id.language_arabia;
      TextView languageArabia = ViewBindings.findChildViewById(rootView, id);
      if (languageArabia == null) {
        break missingId;
      }

      id = R.id.language_arabia_label;
      TextView languageArabiaLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageArabiaLabel == null) {
        break missingId;
      }

      id = R.id.language_bengali;
      TextView languageBengali = ViewBindings.findChildViewById(rootView, id);
      if (languageBengali == null) {
        break missingId;
      }

      id = R.id.language_bengali_label;
      TextView languageBengaliLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageBengaliLabel == null) {
        break missingId;
      }

      id = R.id.language_croatian;
      TextView languageCroatian = ViewBindings.findChildViewById(rootView, id);
      if (languageCroatian == null) {
        break missingId;
      }

      id = R.id.language_croatian_label;
      TextView languageCroatianLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageCroatianLabel == null) {
        break missingId;
      }

      id = R.id.language_czech;
      TextView languageCzech = ViewBindings.findChildViewById(rootView, id);
      if (languageCzech == null) {
        break missingId;
      }

      id = R.id.language_czech_label;
      TextView languageCzechLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageCzechLabel == null) {
        break missingId;
      }

      id = R.id.language_english;
      TextView languageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (languageEnglish == null) {
        break missingId;
      }

      id = R.id.language_english_label;
      TextView languageEnglishLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageEnglishLabel == null) {
        break missingId;
      }

      // The follow lookups keep the alphabetical order, so language_follow_label is checked before
      // language_follow_system.
      id = R.id.language_follow_label;
      TextView languageFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageFollowLabel == null) {
        break missingId;
      }

      id = R.id.language_follow_system;
      TextView languageFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (languageFollowSystem == null) {
        break missingId;
      }

      id = R.id.language_french;
      TextView languageFrench = ViewBindings.findChildViewById(rootView, id);
      if (languageFrench == null) {
        break missingId;
      }

      id = R.id.language_french_label;
      TextView languageFrenchLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageFrenchLabel == null) {
        break missingId;
      }

      id = R.id.language_german;
      TextView languageGerman = ViewBindings.findChildViewById(rootView, id);
      if (languageGerman == null) {
        break missingId;
      }

      id = R.id.language_german_label;
      TextView languageGermanLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageGermanLabel == null) {
        break missingId;
      }

      id = R.id.language_gilgis;
      TextView languageGilgis = ViewBindings.findChildViewById(rootView, id);
      if (languageGilgis == null) {
        break missingId;
      }

      id = R.id.language_gilgis_label;
      TextView languageGilgisLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageGilgisLabel == null) {
        break missingId;
      }

      id = R.id.language_greece;
      TextView languageGreece = ViewBindings.findChildViewById(rootView, id);
      if (languageGreece == null) {
        break missingId;
      }

      id = R.id.language_greece_label;
      TextView languageGreeceLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageGreeceLabel == null) {
        break missingId;
      }

      id = R.id.language_hindi;
      TextView languageHindi = ViewBindings.findChildViewById(rootView, id);
      if (languageHindi == null) {
        break missingId;
      }

      id = R.id.language_hindi_label;
      TextView languageHindiLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageHindiLabel == null) {
        break missingId;
      }

      id = R.id.language_indonesia;
      TextView languageIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (languageIndonesia == null) {
        break missingId;
      }

      id = R.id.language_indonesia_label;
      TextView languageIndonesiaLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageIndonesiaLabel == null) {
        break missingId;
      }

      id = R.id.language_korea;
      TextView languageKorea = ViewBindings.findChildViewById(rootView, id);
      if (languageKorea == null) {
        break missingId;
      }

      id = R.id.language_korea_label;
      TextView languageKoreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageKoreaLabel == null) {
        break missingId;
      }

      id = R.id.language_persian;
      TextView languagePersian = ViewBindings.findChildViewById(rootView, id);
      if (languagePersian == null) {
        break missingId;
      }

      id = R.id.language_persian_label;
      TextView languagePersianLabel = ViewBindings.findChildViewById(rootView, id);
      if (languagePersianLabel == null) {
        break missingId;
      }

      id = R.id.language_portuguese;
      TextView languagePortuguese = ViewBindings.findChildViewById(rootView, id);
      if (languagePortuguese == null) {
        break missingId;
      }

      id = R.id.language_portuguese_label;
      TextView languagePortugueseLabel = ViewBindings.findChildViewById(rootView, id);
      if (languagePortugueseLabel == null) {
        break missingId;
      }

      id = R.id.language_russian;
      TextView languageRussian = ViewBindings.findChildViewById(rootView, id);
      if (languageRussian == null) {
        break missingId;
      }

      id = R.id.language_russian_label;
      TextView languageRussianLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageRussianLabel == null) {
        break missingId;
      }

      id = R.id.language_simplified_chinese;
      TextView languageSimplifiedChinese = ViewBindings.findChildViewById(rootView, id);
      if (languageSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.language_simplified_label;
      TextView languageSimplifiedLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageSimplifiedLabel == null) {
        break missingId;
      }

      id = R.id.language_spanish;
      TextView languageSpanish = ViewBindings.findChildViewById(rootView, id);
      if (languageSpanish == null) {
        break missingId;
      }

      id = R.id.language_spanish_label;
      TextView languageSpanishLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageSpanishLabel == null) {
        break missingId;
      }

      id = R.id.language_swedish;
      TextView languageSwedish = ViewBindings.findChildViewById(rootView, id);
      if (languageSwedish == null) {
        break missingId;
      }

      id = R.id.language_swedish_label;
      TextView languageSwedishLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageSwedishLabel == null) {
        break missingId;
      }

      id = R.id.language_traditional_chinese;
      TextView languageTraditionalChinese = ViewBindings.findChildViewById(rootView, id);
      if (languageTraditionalChinese == null) {
        break missingId;
      }

      // Resolved right after language_traditional_chinese. The id used here must match the layout
      // exactly, including its stem, or this lookup returns null.
      id = R.id.language_trditional_label;
      TextView languageTrditionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageTrditionalLabel == null) {
        break missingId;
      }

      id = R.id.language_turkish;
      TextView languageTurkish = ViewBindings.findChildViewById(rootView, id);
      if (languageTurkish == null) {
        break missingId;
      }

      id = R.id.language_turkish_label;
      TextView languageTurkishLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageTurkishLabel == null) {
        break missingId;
      }

      id = R.id.language_uzbek;
      TextView languageUzbek = ViewBindings.findChildViewById(rootView, id);
      if (languageUzbek == null) {
        break missingId;
      }

      id = R.id.language_uzbek_label;
      TextView languageUzbekLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageUzbekLabel == null) {
        break missingId;
      }

      id = R.id.language_vietnam;
      TextView languageVietnam = ViewBindings.findChildViewById(rootView, id);
      if (languageVietnam == null) {
        break missingId;
      }

      id = R.id.language_vietnam_label;
      TextView languageVietnamLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageVietnamLabel == null) {
        break missingId;
      }

      // From here the lookups return to CheckedIv and Ll pairs, from persian through vietnam. They
      // run only after every TextView above has been found.
      id = R.id.persian_checked_iv;
      ImageView persianCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (persianCheckedIv == null) {
        break missingId;
      }

      id = R.id.persian_ll;
      LinearLayout persianLl = ViewBindings.findChildViewById(rootView, id);
      if (persianLl == null) {
        break missingId;
      }

      id = R.id.portuguese_checked_iv;
      ImageView portugueseCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (portugueseCheckedIv == null) {
        break missingId;
      }

      id = R.id.portuguese_ll;
      LinearLayout portugueseLl = ViewBindings.findChildViewById(rootView, id);
      if (portugueseLl == null) {
        break missingId;
      }

      id = R.id.russian_checked_iv;
      ImageView russianCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (russianCheckedIv == null) {
        break missingId;
      }

      id = R.id.russian_ll;
      LinearLayout russianLl = ViewBindings.findChildViewById(rootView, id);
      if (russianLl == null) {
        break missingId;
      }

      id = R.id.simplified_checked_iv;
      ImageView simplifiedCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (simplifiedCheckedIv == null) {
        break missingId;
      }

      id = R.id.simplified_ll;
      LinearLayout simplifiedLl = ViewBindings.findChildViewById(rootView, id);
      if (simplifiedLl == null) {
        break missingId;
      }

      id = R.id.spanish_checked_iv;
      ImageView spanishCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (spanishCheckedIv == null) {
        break missingId;
      }

      id = R.id.spanish_ll;
      LinearLayout spanishLl = ViewBindings.findChildViewById(rootView, id);
      if (spanishLl == null) {
        break missingId;
      }

      id = R.id.swedish_checked_iv;
      ImageView swedishCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (swedishCheckedIv == null) {
        break missingId;
      }

      id = R.id.swedish_ll;
      LinearLayout swedishLl = ViewBindings.findChildViewById(rootView, id);
      if (swedishLl == null) {
        break missingId;
      }

      id = R.id.traditional_checked_iv;
      ImageView traditionalCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (traditionalCheckedIv == null) {
        break missingId;
      }

      id = R.id.traditional_ll;
      LinearLayout traditionalLl = ViewBindings.findChildViewById(rootView, id);
      if (traditionalLl == null) {
        break missingId;
      }

      id = R.id.turkish_checked_iv;
      ImageView turkishCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (turkishCheckedIv == null) {
        break missingId;
      }

      id = R.id.turkish_ll;
      LinearLayout turkishLl = ViewBindings.findChildViewById(rootView, id);
      if (turkishLl == null) {
        break missingId;
      }

      id = R.id.uzbek_checked_iv;
      ImageView uzbekCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (uzbekCheckedIv == null) {
        break missingId;
      }

      id = R.id.uzbek_ll;
      LinearLayout uzbekLl = ViewBindings.findChildViewById(rootView, id);
      if (uzbekLl == null) {
        break missingId;
      }

      id = R.id.vietnam_checked_iv;
      ImageView vietnamCheckedIv = ViewBindings.findChildViewById(rootView, id);
      if (vietnamCheckedIv == null) {
        break missingId;
      }

      // The last required lookup. Getting past its check is what lets control reach the return
      // below.
      id = R.id.vietnam_ll;
      LinearLayout vietnamLl = ViewBindings.findChildViewById(rootView, id);
      if (vietnamLl == null) {
        break missingId;
      }

      // Reached only when every local is non-null. Nothing earlier checks the cast, so a root that
      // is not a LinearLayout throws ClassCastException here, after all lookups have succeeded.
      // Arguments must stay in constructor order, and binding_flActionBar, not the raw flActionBar
      // View, fills the ActionBarBinding slot.
      return new ActivityLanguageSelectBinding((LinearLayout) rootView, arabiaCheckedIv, arabiaLl,
          bengaliCheckedIv, bengaliLl, croatianCheckedIv, croatianLl, czechCheckedIv, czechLl,
          englishCheckedIv, englishLl, binding_flActionBar, followCheckedIv, followLl,
          frenchCheckedIv, frenchLl, germanCheckedIv, germanLl, gilgisCheckedIv, gilgisLl,
          greeceCheckedIv, greeceLl, hindiCheckedIv, hindiLl, indonesiaCheckedIv, indonesiaLl,
          koreaCheckedIv, koreaLl, languageArabia, languageArabiaLabel, languageBengali,
          languageBengaliLabel, languageCroatian, languageCroatianLabel, languageCzech,
          languageCzechLabel, languageEnglish, languageEnglishLabel, languageFollowLabel,
          languageFollowSystem, languageFrench, languageFrenchLabel, languageGerman,
          languageGermanLabel, languageGilgis, languageGilgisLabel, languageGreece,
          languageGreeceLabel, languageHindi, languageHindiLabel, languageIndonesia,
          languageIndonesiaLabel, languageKorea, languageKoreaLabel, languagePersian,
          languagePersianLabel, languagePortuguese, languagePortugueseLabel, languageRussian,
          languageRussianLabel, languageSimplifiedChinese, languageSimplifiedLabel, languageSpanish,
          languageSpanishLabel, languageSwedish, languageSwedishLabel, languageTraditionalChinese,
          languageTrditionalLabel, languageTurkish, languageTurkishLabel, languageUzbek,
          languageUzbekLabel, languageVietnam, languageVietnamLabel, persianCheckedIv, persianLl,
          portugueseCheckedIv, portugueseLl, russianCheckedIv, russianLl, simplifiedCheckedIv,
          simplifiedLl, spanishCheckedIv, spanishLl, swedishCheckedIv, swedishLl,
          traditionalCheckedIv, traditionalLl, turkishCheckedIv, turkishLl, uzbekCheckedIv, uzbekLl,
          vietnamCheckedIv, vietnamLl);
    }
    // Reached only through a break, when id holds the lookup that returned null. getResourceName
    // gives the full package:type/entry name, so a missing arabia_ll appears ending in
    // :id/arabia_ll rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a binding with absent views. The
    // message is Missing required view with ID: followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
