package app.remote

/** A state of the voice assistant's dialogs: which one shows (null: none). */
abstract class OptionBase

/** The daily assistant limit is reached: the limit dialog shows. */
object QuotaExhausted : OptionBase()
