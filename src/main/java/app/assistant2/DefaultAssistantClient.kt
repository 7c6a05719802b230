package app.assistant2

import app.firetv.remote.IdTokenFetcher

/** The app's assistant client: it asks as the signed-in user. */
fun AssistantClient(): AssistantClient = AssistantClient(IdTokenFetcher())
