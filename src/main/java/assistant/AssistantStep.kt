package assistant

/** A step of the assistant's work; AccountCheckContinuation resumes its suspended run. */
abstract class AssistantStep {
    abstract suspend fun run(input: Any?): Any?
}
