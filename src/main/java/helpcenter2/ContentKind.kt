/*
 * The two kinds of help content; HelpCenterSearchFeature uses the selected one to choose between
 * Cmd.Articles and Cmd.Videos.
 */
package helpcenter2

enum class ContentKind {
    Article, Video
}
