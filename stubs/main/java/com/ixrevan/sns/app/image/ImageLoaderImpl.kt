// Stand-in for the identity-verification SDK's hook for the host app's own pieces of its screens
// (the SDK is a third-party verification service that no package registry serves): what the host
// app hands the SDK to show in place of the SDK's own views (ui.IntroViewSource: a step's intro).
package app.image

interface ImageLoaderImpl
