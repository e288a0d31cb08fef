/*
 * Drives the app through Robolectric against a BackendServer that each test instance starts, and
 * checks help center, survey, info sheet, story viewer and tariff text flows by clicking views
 * found by their resource-id names. Most tests create a user, store the server URL under
 * secondary_api_base_url in SessionStore's user prefs, sign in through AppHost and then launch, in
 * that order. The server records every request it receives, and the tests read that record to
 * check which requests were made or skipped. Some tests skip the UI and feed messages straight to
 * HelpCenterSearchFeature, VideosPageFeature, ArticleFeature or ArticleBlockMapper. tearDown puts
 * the default locale back and stops the server.
 */
package app.help

import androidx.recyclerview.widget.RecyclerView
import app.inject.survey.SurveyFeedbackFragment
import app.stories.page.StoryPageFragment
import com.landedor.texts.TextsFragment
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** HELP-02..08, HELP-10, HELP-11, HELP-13, HELP-14: help center (tabs, categories, articles, videos, search), survey, info texts and the stories viewer (taps, swipe down), from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HelpJobsTest {

    /**
     * JUnit 4 makes a new instance of the class for each test method, so each test gets a fresh
     * server with no users, stories or recorded requests, and tearDown stops it.
     */
    private val server = BackendServer.start()
    /**
     * Every lookup, click, text dump and wait in these tests goes through this host, which is
     * bound to the server above.
     */
    private val host = AppHost(server)
    /**
     * Captured when the instance is built, before any test runs Locale.setDefault, so that
     * tearDown can restore it.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        // Without this, a locale set by one test would stay in effect for the tests that run after
        // it in the same JVM.
        Locale.setDefault(locale)
        server.stop()
    }

    /**
     * reified lets the is-check use T at run time. The check runs once over the fragments the host
     * reports and does not wait.
     */
    private inline fun <reified T> shown() = host.fragments().any { it is T }

    /** Clicks the view once it shows (a reply may be slow on a busy machine). */
    private fun tap(id: String) {
        // The wait's result is ignored. If the view never shows, the wait gives up and the click
        // is still tried, so the failure comes from the click.
        host.settleUntil { runCatching { host.view(id) }.isSuccess }
        host.click(id)
    }

    /**
     * Returns the launched host so callers can chain the first click onto it.
     */
    private fun launchLoggedIn(): AppHost {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        // commit writes synchronously, unlike apply, so the URL is already in the prefs when
        // signIn and launch run.
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.signIn("ann@mail.example", "Secret123!x")
        return host.launch()
    }

    @Test
    fun orderCardTariffsShowTheCardTextsOfTheBackend() {
        launchLoggedIn().click("menu_add")
        tap("action_order_drari_nor")
        tap("btn_tariffs")
        // The wait's result is not checked here. The assertions that follow report what the screen
        // holds if "Fees" never appears.
        host.settleUntil { host.texts().contains("Fees") }
        assertTrue(host.fragments().toString(), shown<TextsFragment>())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Tariffs and limits", "Limits", "Daily purchases", "5 000 USD", "Fees")))
        // The toolbar's PDF action opens the card tariffs document in the browser (app language English).
        fun shownView(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownView(g.getChildAt(it)) } } ?: emptyList())
        // The PDF action is found by its shown label. first() throws if no shown TextView reads
        // exactly "PDF".
        shownView(host.activity.window.decorView).first { it.isShown && (it as? android.widget.TextView)?.text?.toString() == "PDF" }.performClick()
        // nextStartedActivity takes the most recent intent the activity started, so it must be
        // read before anything else starts an activity.
        val browser = org.robolectric.Shadows.shadowOf(host.activity).nextStartedActivity
        assertEquals("http://tariffs.example/files/card_tariffs_en.pdf", browser.data.toString())
        // Its toolbar's up arrow leaves the texts for the card order.
        host.toolbarBack(host.fragments().filterIsInstance<TextsFragment>().single())
        assertFalse(host.fragments().toString(), shown<TextsFragment>())
        assertTrue(host.texts().toString(), host.texts().contains("Tariffs"))
    }

    @Test
    fun improvementsOpenTheActiveSurveyOnceItIsAnsweredNoMore() {
        // Set before launch so the app starts under this default locale. tearDown restores the old
        // one.
        Locale.setDefault(Locale("ru"))
        launchLoggedIn().click("avatar")
        tap("btn_improvements")
        host.settleUntil { shown<SurveyFeedbackFragment>() }
        assertTrue(host.fragments().toString(), shown<SurveyFeedbackFragment>())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("How do you like the app?", "Transfers are slow")))
        (host.view("rv_items") as RecyclerView).getChildAt(1).performClick()
        host.settle(300)
        (host.view("btn_send") as android.view.ViewGroup).getChildAt(0).performClick()
        // Waits until the answer request has reached the server before checking what happens
        // afterwards.
        assertTrue(host.settleUntil { server.receivedOperations().any { it.endsWith("/quiz/answer") } })
        // Answered: the next ask finds no active survey (991) and the survey does not open again.
        host.settleUntil { !shown<SurveyFeedbackFragment>() }
        // If the survey is still shown after the wait, back dismisses it so Improvements can be
        // tapped again.
        if (shown<SurveyFeedbackFragment>()) host.activity.onBackPressed()
        tap("btn_improvements")
        // Exactly two requests for the active survey, one per Improvements tap, prove that the
        // second tap asked again.
        assertTrue(host.settleUntil { server.receivedOperations().count { it.endsWith("/quiz/active") } == 2 })
        assertFalse(host.fragments().toString(), shown<SurveyFeedbackFragment>())
        // With no survey left, Improvements opens the suggestion form.
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.suggest.SuggestImprovementFragment>() })
        assertFalse(host.fragments().toString(), shown<account.create.CreateAccountFragment>())
    }

    @Test
    fun aNewLoansInfoShowsOverTheFormAndMoreAboutLoansOpensTheLoansArticle() {
        launchLoggedIn().click("menu_add")
        tap("action_loan")
        // Tapping the LTV title is what opens the info sheet.
        tap("tv_ltv_title")
        // The info is a sheet over the form; Close leaves the form as it was, and back then leaves the form.
        assertTrue(host.fragments().toString(), host.settleUntil { shown<modal.info.InfoBottomSheetFragment>() })
        // isVisible shows the form stayed in place under the sheet.
        assertTrue(host.fragments().toString(), host.fragments().any { it is app.loan.tabs.CreateLoanFragment && it.isVisible })
        tap("btn_close")
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<modal.info.InfoBottomSheetFragment>() })
        // After Close the form's own title is still on screen, so no navigation took place.
        assertTrue(host.screen(), host.view("tv_ltv_title").isShown)
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<app.loan.tabs.CreateLoanFragment>() && shown<app.main.MainFragment>() })
        // "More about loans" closes the sheet and opens the loans article.
        host.click("menu_add")
        tap("action_loan")
        // A second title is used so that the sheet it opens offers "More details".
        tap("tv_total_title")
        tap("btn_more_details")
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("The collateral stays on your account.") })
        // endsWith pins the request to that exact article id.
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.endsWith("library/articles/70") })
        assertFalse(host.fragments().toString(), shown<modal.info.InfoBottomSheetFragment>())
    }

    /**
     * The vararg default gives one story. Each title adds one story to the wallet, in order.
     * app_lang is written to the app prefs before launch, and the first row of rv_stories opens
     * the viewer.
     */
    private fun openStory(vararg titles: String = arrayOf("Cashback week")): StoryPageFragment {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        titles.forEach { server.wallet("ann@mail.example").addStory(it) }
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        app.storage.SessionStore(host.app).appDataPrefs.edit().putString("app_lang", "ru").commit()
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch()
        (host.view("rv_stories") as RecyclerView).getChildAt(0).performClick()
        host.settle(300)
        // first() rather than single(), because more than one story page can be attached at once,
        // for example with two stories.
        return host.fragments().filterIsInstance<StoryPageFragment>().first()
    }

    @Test
    fun aStoryShowsItsImageCountsTheViewAndKeepsTheLike() {
        val page = openStory()
        assertTrue(page.viewBinding.ivStory.isShown)
        host.click("btn_like", 500)
        val story = server.wallet("ann@mail.example").stories().single()
        // The server keeps the like set by the first click.
        assertEquals(true, story["isLiked"])
        // At least one view has been counted. Using >= still passes if opening the story counted
        // more than once.
        assertTrue(story.toString(), (story["viewedCount"] as Int) >= 1)
        host.click("btn_like", 500)
        // A second click on like undoes it, and the server then holds no isLiked value at all
        // (null), not false.
        assertEquals(null, server.wallet("ann@mail.example").stories().single()["isLiked"])
        host.click("btn_share", 300)
        val share = org.robolectric.Shadows.shadowOf(host.activity).nextStartedActivity
        // A share can be wrapped in a chooser intent, and EXTRA_INTENT then holds the real share.
        // Otherwise the started intent is itself the share.
        val sent = share.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) ?: share
        assertEquals("https://landedor.example/s/1", sent.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    @Test
    fun faqShowsTheCategoriesOfTheBackendWithTheirArticles() {
        launchLoggedIn().click("avatar")
        tap("btn_help_and_support")
        tap("btn_FAQ")
        host.settleUntil { host.texts().contains("Card delivery") }
        // The FAQ's category page sits inside the help center fragment, so both must be attached.
        assertTrue(host.fragments().toString(), shown<helpcenter.HelpCenterFragment>() && shown<app.help.categories.CategoriesPageFragment>())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Cards", "How to order a card", "Card limits", "Card delivery", "See all")))
    }

    /**
     * Walks from the avatar through Help and support and FAQ to the Cards category's See all. It
     * waits for one of that category's previews and returns the single DetailCategoryFragment.
     */
    private fun openCardsCategory(): app.category.DetailCategoryFragment {
        launchLoggedIn().click("avatar")
        tap("btn_help_and_support")
        tap("btn_FAQ")
        tap("btn_see_all")
        host.settleUntil { host.texts().contains("Daily and monthly spending limits.") }
        return host.fragments().filterIsInstance<app.category.DetailCategoryFragment>().single()
    }

    @Test
    fun seeAllShowsTheArticlesOfThatCategoryOnly() {
        openCardsCategory()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("How to order a card", "Order a virtual or plastic card in the app.", "Card limits")))
        assertFalse(host.texts().toString(), host.texts().contains("Sending money"))
        // contains rather than endsWith allows more path or a query after the category id.
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.contains("library/articles/categories/1") })
    }

    @Test
    fun searchInACategoryFindsArticlesByNameOrPreview() {
        val item = openCardsCategory().viewBinding.toolbar.menu.findItem(landedor.com.R.id.action_search)
        // The item is expanded first, so that its SearchView is in place to take a query.
        item.expandActionView()
        host.settle(300)
        (item.actionView as androidx.appcompat.widget.SearchView).setQuery("money", false)
        host.settleUntil { host.fragments().any { it is helpcenter2.SearchHelpCenterFragment } && host.texts().contains("Sending money") }
        assertTrue(host.fragments().toString(), shown<helpcenter2.SearchHelpCenterFragment>())
        assertTrue(host.texts().toString(), host.texts().contains("Send money to another account."))
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.contains("library/articles/search") })
    }

    /**
     * Finds the toolbar through requireView, so it works for any fragment whose layout holds the
     * shared toolbar id. requireView throws if the fragment has no view.
     */
    private fun searchItem(fragment: androidx.fragment.app.Fragment) =
        fragment.requireView().findViewById<androidx.appcompat.widget.Toolbar>(landedor.com.R.id.toolbar).menu.findItem(landedor.com.R.id.action_search)

    @Test
    fun backClosesTheOpenSearchFirstAndAResultKeepsItsSearchOnReturn() {
        val category = openCardsCategory()
        var item = searchItem(category)
        item.expandActionView()
        host.settle(300)
        (item.actionView as androidx.appcompat.widget.SearchView).setQuery("money", false)
        assertTrue(host.screen(), host.settleUntil { shown<helpcenter2.SearchHelpCenterFragment>() && host.texts().contains("Sending money") })
        // A result opens its article; back returns to the search as it was, asking nothing again.
        val searches = server.receivedOperations().count { it.contains("library/articles/search") }
        tapText("Sending money")
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Choose the account and the amount.") })
        host.activity.onBackPressed()
        assertTrue(host.screen(), host.settleUntil { shown<app.category.DetailCategoryFragment>() && host.texts().contains("Sending money") })
        // Lets the returning fragment rebuild its menu before the item is read again.
        host.settle()
        // The item is looked up again on the category fragment that is attached now, because the
        // item held before the article opened may no longer be the one on screen.
        item = searchItem(host.fragments().filterIsInstance<app.category.DetailCategoryFragment>().single())
        assertEquals("money", (item.actionView as androidx.appcompat.widget.SearchView).query.toString())
        assertTrue(host.screen(), host.texts().containsAll(listOf("Sending money", "Send money to another account.")))
        assertEquals(server.receivedOperations().toString(), searches, server.receivedOperations().count { it.contains("library/articles/search") })
        // Back closes the search and stays on the category; the next back leaves it.
        host.activity.onBackPressed()
        host.settle(500)
        assertFalse(item.isActionViewExpanded)
        assertTrue(host.fragments().toString(), shown<app.category.DetailCategoryFragment>() && !shown<helpcenter2.SearchHelpCenterFragment>())
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<app.category.DetailCategoryFragment>() && shown<app.help.categories.CategoriesFragment>() })
        // On the help center's tabs too, back closes the open search first.
        item = searchItem(host.fragments().filterIsInstance<app.help.categories.CategoriesFragment>().single())
        item.expandActionView()
        host.settle(300)
        host.activity.onBackPressed()
        host.settle(500)
        assertFalse(item.isActionViewExpanded)
        assertTrue(host.fragments().toString(), shown<app.help.categories.CategoriesFragment>())
    }

    @Test
    fun searchShowsOnlyTheResultsOfTheCurrentQueryAndReasksOnAKindChange() {
        // update is called directly with no UI. Each call returns a state and a cmd, and a null
        // state means the message changed nothing.
        val feature = helpcenter2.HelpCenterSearchFeature()
        var state = feature.update(helpcenter2.HelpCenterSearchFeature.Msg.QueryChanged("card"), helpcenter2.HelpCenterSearchFeature.State()).state!!
        state = feature.update(helpcenter2.HelpCenterSearchFeature.Msg.QueryChanged("cards"), state).state!!
        // A reply for "card" that arrives after the query moved on to "cards" is stale, and the
        // null state shows it is dropped.
        assertEquals(null, feature.update(helpcenter2.HelpCenterSearchFeature.Msg.ItemsLoaded("card", listOf("old")), state).state)
        // The reply that matches the current query replaces the articles and ends loading.
        state = feature.update(helpcenter2.HelpCenterSearchFeature.Msg.ItemsLoaded("cards", listOf("new")), state).state!!
        assertEquals(listOf("new"), state.articles)
        assertFalse(state.isLoading)
        val cmd = feature.update(helpcenter2.HelpCenterSearchFeature.Msg.KindChanged(helpcenter2.ContentKind.Video), state).cmd
        // Switching the kind to Video sends a Videos command with the query already typed,
        // "cards", so nothing has to be typed again.
        assertEquals("cards", (cmd as helpcenter2.HelpCenterSearchFeature.Cmd.Videos).query)
    }

    /**
     * Opens the FAQ screen and selects the tab at position. The tests use 0 for the FAQ and 1 for
     * the videos. Returns the single CategoriesFragment.
     */
    private fun openHelpCenterTab(position: Int): app.help.categories.CategoriesFragment {
        launchLoggedIn().click("avatar")
        tap("btn_help_and_support")
        tap("btn_FAQ")
        host.settleUntil { shown<app.help.categories.CategoriesFragment>() }
        val tabs = host.view("tl_faq_filter") as com.google.android.material.tabs.TabLayout
        tabs.getTabAt(position)!!.select()
        host.settle(500)
        return host.fragments().filterIsInstance<app.help.categories.CategoriesFragment>().single()
    }

    @Test
    fun theHelpCenterOpensOnTheFaqTabAndItsSearchFollowsTheVideosTab() {
        openHelpCenterTab(0)
        host.settleUntil { host.texts().contains("Card delivery") }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("FAQ", "VIDEOS", "Cards", "Card delivery")))
        (host.view("tl_faq_filter") as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        host.settle(500)
        val item = host.fragments().filterIsInstance<app.help.categories.CategoriesFragment>().single()
            .requireView().findViewById<androidx.appcompat.widget.Toolbar>(landedor.com.R.id.toolbar).menu.findItem(landedor.com.R.id.action_search)
        item.expandActionView()
        host.settle(300)
        (item.actionView as androidx.appcompat.widget.SearchView).setQuery("transfer", false)
        // textsIn limits the check to the search's own rv_videos list, not the page underneath.
        host.settleUntil { shown<helpcenter2.SearchHelpCenterFragment>() && host.textsIn(host.view("rv_videos")).contains("Your first transfer") }
        // The search's own list (over the videos page) holds the matching video only.
        assertEquals(host.screen(), listOf("Transfers", "Your first transfer"), host.textsIn(host.view("rv_videos")))
    }

    @Test
    fun videosFilterByTheirCategoryChipAndOpenInTheBrowser() {
        openHelpCenterTab(1)
        host.settleUntil { shown<ui.categories.videos.VideosPageFragment>() && host.texts().contains("Ordering a card in two minutes") }
        // One chip per category of the loaded videos, after "All".
        assertEquals(host.screen(), listOf("All", "Cards", "Transfers"), host.textsIn(host.view("rv_video_filters")))
        (host.view("rv_video_filters") as RecyclerView).getChildAt(2).performClick()
        host.settleUntil { host.texts().contains("Your first transfer") }
        assertTrue(host.screen(), host.texts().contains("Your first transfer"))
        assertFalse(host.texts().toString(), host.texts().contains("Ordering a card in two minutes"))
        (host.view("rv_videos") as RecyclerView).getChildAt(0).findViewById<android.view.View>(landedor.com.R.id.iv_image).performClick()
        val browser = org.robolectric.Shadows.shadowOf(host.activity).nextStartedActivity
        assertEquals("https://landedor.example/videos/2", browser.dataString)
    }

    /** Clicks the nearest clickable view around the visible text. */
    private fun tapText(text: String) {
        host.settleUntil { host.texts().contains(text) }
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.text.toString() == text && v.isShown -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Fails with a dump of the screen when no shown view holds the text.
        var view = find(host.activity.window.decorView) ?: throw AssertionError(host.screen())
        // If no ancestor is clickable, the climb reaches the decor view, whose parent is not a
        // View, and the cast then throws.
        while (!view.isClickable) view = view.parent as android.view.View
        view.performClick()
        host.settle(500)
    }

    @Test
    fun anArticleShowsItsBlocksAndTheOtherArticlesOfItsCategory() {
        launchLoggedIn().click("avatar")
        tap("btn_help_and_support")
        tap("btn_FAQ")
        tapText("How to order a card")
        host.settleUntil { shown<app.helpcenter.article.ArticleFragment2>() && host.texts().contains("Card limits") }
        // The paragraph's HTML is drawn as text; the article itself is not among the other articles.
        assertTrue(host.screen(), host.texts().containsAll(listOf("Open the Cards tab and tap Order.", "A virtual card is ready at once.", "Other articles", "Card limits")))
        // The check is limited to rv_articles, so the article's own title elsewhere on the screen
        // does not count.
        assertFalse(host.screen(), host.textsIn(host.view("rv_articles")).contains("How to order a card"))
        tapText("Card limits")
        host.settleUntil { host.texts().contains("Limits are set per card.") }
        assertTrue(host.screen(), host.texts().contains("Limits are set per card."))
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.endsWith("library/articles/2") })
        // "See all" under the other articles opens the article's category.
        tap("btn_see_all")
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.category.DetailCategoryFragment>() && host.texts().contains("How to order a card") })
    }

    @Test
    fun anOrderedListBlockIsNumberedFromOneAndAnUnorderedOneBulleted() {
        // The mapper is built from app resources and given blocks directly, without the backend.
        val mapper = app.help.article.ArticleBlockMapper(app.storage.ResourceProvider(host.app))
        val ordered = mapper.toPresentation(com.landedor.entity.help_center.article_detail.ArticleBlockDataEntity.ArticleList(
            com.landedor.entity.help_center.article_detail.ArticleListStyleEntity.ORDERED, listOf("Open", "<b>Pay</b>"))) as com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation.ArticleListItems
        // Ordered items are numbered from 1 as "1. ", "2. ". The <b> tags are read as HTML, so
        // only "Pay" is left in the text string.
        assertEquals(listOf("1. " to "Open", "2. " to "Pay"), ordered.items.map { it.prefix to it.text.toString() })
        val unordered = mapper.toPresentation(com.landedor.entity.help_center.article_detail.ArticleBlockDataEntity.ArticleList(
            com.landedor.entity.help_center.article_detail.ArticleListStyleEntity.UNORDERED, listOf("Open", "Pay"))) as com.landedor.entity.help_center.article_detail.ArticleBlockDataPresentation.ArticleListItems
        // Unordered items all get the same bullet prefix.
        assertEquals(listOf("• ", "• "), unordered.items.map { it.prefix })
    }

    @Test
    fun theReferralProgramsMoreDetailsOpensTheHelpCenterOnItsCategory() {
        launchLoggedIn().click("avatar")
        tap("btn_referral_program")
        tap("btn_more_details_about_referral_accruals")
        host.settleUntil { shown<app.category.DetailCategoryFragment>() && host.texts().contains("How the referral program works") }
        assertTrue(host.fragments().toString(), shown<helpcenter.HelpCenterFragment>() && shown<app.category.DetailCategoryFragment>())
        // The referral button opens the help center directly on this category id.
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.contains("library/articles/categories/12") })
        tapText("How the referral program works")
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Share your link; a friend who signs up with it becomes your referral.") })
        // The category's only article: no other articles to list, so neither their title nor "See all" shows.
        assertFalse(host.screen(), host.texts().contains("Other articles") || host.texts().contains("See all"))
    }

    @Test
    fun aChosenVideoCategoryStaysChosenOverNewPagesAndAllShowsEveryVideo() {
        val deps = host.app.appDependencies
        // The loader returns nothing and loadMore is off, so the feature's own paging adds no
        // videos. The pages are fed in below through SetPagingState.
        val paginator = app.deposits.common.buildPagedList<com.landedor.entity.help_center.VideoEntity> { loader = { _, _ -> emptyList() }; loadMore = false }
        val feature = ui.categories.videos.VideosPageFeature(paginator, deps.errorHandler, deps.resourceProvider)
        // Waits until the initial empty load has finished before pages are set by hand.
        host.settleUntil { !feature.getState().isLoading }
        // Only the preview, the category id and the category name vary between the test videos.
        fun video(preview: String, id: Int, name: String) = com.landedor.entity.help_center.VideoEntity(preview, "i", "v", com.landedor.entity.help_center.VideoCategory(id, name))
        val first = listOf(video("Order", 1, "Cards"), video("Send", 2, "Transfers"), video("Limits", 1, "Cards"))
        kotlinx.coroutines.runBlocking {
            feature.handleMsg(ui.categories.videos.VideosPageFeature.Action.SetPagingState(app.base.Paginator.PageState.Data(first, 1)))
            // Page 1 holds three videos. Choosing category 2 leaves only "Send".
            feature.handleMsg(ui.categories.videos.VideosPageFeature.Action.SetVideoCategory(2))
            assertEquals(listOf("All", "Cards", "Transfers"), feature.getState().videoFilters.map { it.name })
            assertEquals(listOf("Send"), feature.getState().filteredVideos.map { it.preview })
            // A second page adds another Transfers video. The chosen category still applies, so
            // "Receive" joins "Send".
            feature.handleMsg(ui.categories.videos.VideosPageFeature.Action.SetPagingState(app.base.Paginator.PageState.Data(first + video("Receive", 2, "Transfers"), 2)))
            assertEquals(listOf("Send", "Receive"), feature.getState().filteredVideos.map { it.preview })
            // -1 stands for "All", so all four videos of both pages show.
            feature.handleMsg(ui.categories.videos.VideosPageFeature.Action.SetVideoCategory(-1))
            assertEquals(4, feature.getState().filteredVideos.size)
        }
        feature.dispose()
    }

    @Test
    fun anArticleTheBackendLacksShowsTheErrorAndAsksForNoOtherArticles() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.signIn("ann@mail.example", "Secret123!x")
        val deps = host.app.appDependencies
        // Built directly for article id 999, which the server does not hold. Loading starts
        // without any message, so the test only waits for the error.
        val feature = app.helpcenter.article.ArticleFeature(999, deps.helpCenterService, app.help.article.ArticleBlockMapper(deps.resourceProvider))
        assertTrue(host.settleUntil { feature.getState().isErrorVisible })
        assertFalse(feature.getState().isLoading)
        assertEquals(emptyList<Any>(), feature.getState().list)
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.endsWith("library/articles/999") })
        // After the failure no category request is made, so no other articles are fetched.
        assertFalse(server.receivedOperations().toString(), server.receivedOperations().any { it.contains("library/articles/categories") })
        feature.dispose()
    }

    /** The story page the viewer's pager shows now. */
    private fun shownPage(): StoryPageFragment {
        val position = (host.view("pager") as androidx.viewpager2.widget.ViewPager2).currentItem
        return host.fragments().filterIsInstance<StoryPageFragment>().single { it.story.id == position + 1 }
    }

    /**
     * Presses the page's right or left side for [millis] (under 200 ms is a tap) and lets it go, then
     * runs what the tap posted without letting time pass: in a whole-suite run the shared clock can
     * jump by seconds (the story videos' load retries), and a jump ends the shown item's 5 s segment.
     * Without [idle] nothing the tap posted runs, so a check that follows sees only what the tap did.
     */
    private fun press(page: StoryPageFragment, right: Boolean, millis: Long = 100, idle: Boolean = true) {
        val root = page.viewBinding.root
        // The left edge: Robolectric leaves the root's pivotX at 0, where a device has the middle.
        val x = if (right) root.width * 0.9f else 0f
        // A quarter of the height keeps the touch inside the page.
        val y = root.height / 4f
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(1000, 1000, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // Both events share the down time of 1000, and the up comes 1000 + millis later, so millis
        // is the length of the press. For example, 100 gives a tap and 400 a hold.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(1000, 1000 + millis, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // idle runs what is already queued on the main looper without moving the clock forward.
        if (idle) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun tapsStepThroughTheItemsAndOnToTheNextOrBackToThePreviousStory() {
        val first = openStory("Cashback week", "New cards")
        assertEquals(0, first.currentItemIndex)
        // 400 ms is over the 200 ms tap limit, so the press only pauses the item.
        press(first, right = true, millis = 400)
        assertEquals("a hold only pauses", 0, first.currentItemIndex)
        press(first, right = true)
        assertEquals(1, first.currentItemIndex)
        press(first, right = false)
        assertEquals(0, first.currentItemIndex)
        press(first, right = true)
        // Two right taps from item 0: the first goes to item 1, and the second goes past the first
        // story's last item.
        press(first, right = true)
        // Past the first story's last item the pager shows the second story, from its first item.
        assertTrue(host.settleUntil { shownPage().story.id == 2 })
        // scrollState 0 is ViewPager2's idle state, so the page change has ended before the next
        // press.
        assertTrue(host.settleUntil { shownPage().currentItemIndex == 0 && shownPage().isResumed && (host.view("pager") as androidx.viewpager2.widget.ViewPager2).scrollState == 0 })
        // A left tap on a story's first item goes back to the previous story (which resumes on the
        // item it was left on, so it moves on again once that item's segment ends).
        press(shownPage(), right = false, idle = false)
        assertEquals(0, (host.view("pager") as androidx.viewpager2.widget.ViewPager2).currentItem)
    }

    @Test
    fun swipingAStoryDownClosesTheViewer() {
        openStory()
        val pager = host.view("pager") as androidx.viewpager2.widget.ViewPager2
        // Child 0 of ViewPager2 is its inner RecyclerView, which receives the touches.
        val list = pager.getChildAt(0)
        val x = list.width / 2f
        // Each event comes 100 ms after the last. The drag starts 10 px from the top and moves
        // down to 0.8 of the height.
        var t = 1000L
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(1000, t, android.view.MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (y in listOf(60f, list.height / 3f, list.height * 0.8f)) {
            t += 100
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(1000, t, android.view.MotionEvent.ACTION_MOVE, x, y, 0))
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(1000, t + 100, android.view.MotionEvent.ACTION_UP, x, list.height * 0.8f, 0))
        // The drag closes the viewer, so its fragment is gone.
        assertTrue(host.settleUntil { !shown<ui.stories.StoriesFragment>() })
    }

    @Test
    fun anArticleImageTapOpensTheFullScreenViewerOnThatImage() {
        launchLoggedIn().click("avatar")
        tap("btn_help_and_support")
        tap("btn_FAQ")
        tapText("How to order a card")
        host.settleUntil { host.texts().contains("The Order button") }
        tap("iv_image")
        // The latest dialog is the full-screen image viewer opened by the tap.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        // Returns the first ViewPager2 found depth first in the dialog's view tree, or null if
        // there is none.
        fun pagerIn(v: android.view.View): androidx.viewpager2.widget.ViewPager2? = v as? androidx.viewpager2.widget.ViewPager2
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pagerIn(g.getChildAt(it)) } }
        val list = pagerIn(dialog.window!!.decorView)!!.getChildAt(0) as RecyclerView
        // One page, for the one image the article holds.
        assertTrue(host.settleUntil { list.childCount == 1 })
        // The page's image is asked of Glide for the block's file.
        val request = list.getChildAt(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        // Glide keeps its request as a tag on the view under that id. Its private model field,
        // read by reflection, holds what was loaded.
        val model = request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        assertEquals("https://landedor.example/help/order-card.png", model)
        // A tap on the page closes the dialog.
        list.getChildAt(0).performClick()
        assertFalse(dialog.isShowing)
    }
}
