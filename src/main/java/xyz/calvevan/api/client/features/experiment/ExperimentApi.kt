/*
 * Suspend wrappers that move each API call onto the IO dispatcher, build an operation object, hand
 * it to the shared CalvevanApiClient to run, and then return its result. getResult is read only
 * after client.execute returns, so the result comes from the run that just finished.
 */
package xyz.calvevan.api.client.features.experiment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.experiment.NewsFeedItemNewsDto

class ExperimentApi(private val client: CalvevanApiClient) {

    /**
     * Each call builds a new GetNewsItem, so no result carries over from an earlier call.
     */
    suspend fun getNewsItem(): ApiResult<NewsFeedItemNewsDto> {
        return withContext(Dispatchers.IO) {
            val operation = GetNewsItem()
            client.execute(operation)
            operation.getResult()
        }
    }

    /**
     * Takes three question, emoji and pathname triples; the day number
     * and counts pass through unchanged.
     */
    suspend fun sendExp21Email(
        dayN: Int,
        brainName: String?,

        questionOne: String,
        emojiOne: String,
        pathnameOne: String,

        questionTwo: String,
        emojiTwo: String,
        pathnameTwo: String,

        questionThree: String,
        emojiThree: String,
        pathnameThree: String,

        orbCount: Int,
        shieldCount: Int
    ): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            // Arguments are passed by name, so the three triples cannot be shuffled by argument
            // position in this call.
            val operation = SendExp21EmailOperation(
                dayN = dayN,
                brainName = brainName,
                questionOne = questionOne,
                emojiOne = emojiOne,
                pathnameOne = pathnameOne,
                questionTwo = questionTwo,
                emojiTwo = emojiTwo,
                pathnameTwo = pathnameTwo,
                questionThree = questionThree,
                emojiThree = emojiThree,
                pathnameThree = pathnameThree,
                orbCount = orbCount,
                shieldCount = shieldCount
            )
            client.execute(operation)
            operation.getResult()
        }
    }
}
