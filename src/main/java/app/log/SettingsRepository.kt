package app.log

/** What the app's logger is handed around as (the DI passes the logger under this type). */
interface SettingsRepository
