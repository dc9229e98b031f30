/*
 * Supplies a fixed catalogue of short trivia entries, each pairing a stable UUID with a "Did you
 * know" question and a follow-up line that points the reader at a learning pathway. Everything
 * lives in one Kotlin object whose single list is built once and then shared by every caller. Each
 * entry carries exactly one {PATHWAY_NAME} token across its two texts, which other code can fill
 * with a pathway's name.
 */
package xyz.calvevan.app.ui.experiments.news

import java.util.UUID

/**
 * As a Kotlin object this is one lazily created instance: the list below is built the first time
 * DailyFacts is touched, and that same instance is returned on every later access. Each UUID is
 * parsed during this initialization, so a malformed literal would make UUID.fromString throw
 * IllegalArgumentException. That surfaces as ExceptionInInitializerError on the first access, and
 * later accesses then fail with NoClassDefFoundError for the rest of the process.
 */
object DailyFacts {

    /**
     * Holds 30 entries in a read-only List from listOf, kept in the order written, so an
     * index-based pick must stay within 0..29 or wrap with modulo facts.size; for example, 45 % 30
     * gives 15, the Megiddo battle entry. Every UUID literal is distinct, so an id matches at most
     * one entry. The {PATHWAY_NAME} token sits in the second text for most entries, but at indices
     * 7, 22 and 29 it is in the question, so filling it in must check both texts. Replacing it
     * with "Physics" at index 8 gives "Learn more about the limits of classical mechanics in
     * Physics."
     */
    val facts = listOf(
        DailyFact(
            UUID.fromString("3a02d528-e445-415f-9ced-b497297b1511"),
            "Did you know that the universe was once expanding much faster than the speed of light?",
            "Improve your intergalactic intelligence in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("39f2a68b-416d-4dcb-929b-1b9f1dfd706c"),
            "Did you know that money-like tokens were probably used as the first writing systems?",
            "Learn more about where we come from in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("0340cb5a-80c8-46de-8835-cce0912dac29"),
            "Did you know that the science fiction genre may date back as far as Ancient Syria?",
            "Beam yourself up with our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("c2c5b3bf-0660-4ab4-aa55-bb063e85baa8"),
            "Did you know that diamonds take over one billion years to form?",
            "Learn more about the world's natural wonders in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("9369cc5b-1506-494c-a39b-9b8291f5e369"),
            "Did you know that 'memory athletes' can memorize the order of at deck of cards in just a few seconds?",
            "Learn more about the brain and how it learns in {PATHWAY_NAME} ."
        ),
        DailyFact(
            UUID.fromString("2e7a6c74-5654-45a5-a643-0f7a6eaab86a"),
            "Did you know that George Boole's 19th-century algebraic methods laid the groundwork for computing?",
            "Learn about more great minds in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("ceafe72e-9587-4ddc-8635-a20ddb698110"),
            "Did you know that humans are wired to fear losses more than we value gains?",
            "Learn more about our strange, irrational brains in {PATHWAY_NAME}."
        ),
        DailyFact(
            UUID.fromString("55b866dc-3b3e-42bf-9d5f-4375dee51e49"),
            "Did you know that the heir to the {PATHWAY_NAME} was expected to kill his brothers?",
            "Learn more about the world's longest-standing empire in The Ottoman Empire"
        ),
        DailyFact(
            UUID.fromString("580c4880-e02c-4a5e-8ea6-78a0a57dae2f"),
            "Did you know that quantum mechanics are the reason that the inside of a toaster glows red?",
            "Learn more about the limits of classical mechanics in {PATHWAY_NAME}."
        ),
        DailyFact(
            UUID.fromString("f201c3c4-cb8a-4c62-92e9-c19a1f517943"),
            "Did you know that the date of the first deliberate LSD trip is known as 'bicycle day'?",
            "Learn more about the strange edges of consciousness in {PATHWAY_NAME}."
        ),
        DailyFact(
            UUID.fromString("840d9938-68c1-4d9a-8728-af169d2f0449"),
            "Did you know that an 'argumentum ad populum' is where you argue that something is true because lots of people believe it?",
            "Learn more rhetorical tricks and fallacies in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("b353a8cc-d19f-4404-8cd9-cc80452f6ba9"),
            "Did you know that Syria and Egypt briefly merged in the late 1950s to form the United Arab Republic?",
            "Learn more about the long, troubled modern history of the {PATHWAY_NAME} in our pathway. "
        ),
        DailyFact(
            UUID.fromString("a3cf6d0d-54c5-40c6-a8e4-68d8dc3ab7a6"),
            "Did you know that the Songhai empire was the largest empire Africa has ever seen?",
            "Learn more about empires from around the world in {PATHWAY_NAME}."
        ),
        DailyFact(
            UUID.fromString("6f38a5c0-5cb1-45e9-9859-f96d5610b83c"),
            "Did you know that the 'lithosphere' is one of the four spheres making up the earth?",
            "Learn about the complex systems governing our climate and weather in {PATHWAY_NAME}."
        ),
        DailyFact(
            UUID.fromString("32ab803d-75cb-4e18-9a3a-b40c528fd86c"),
            "Did you know that the Byzantine empire was really a continuation of ancient Rome?",
            "Learn more in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("8e9c60eb-c15a-40ac-b26e-64c9278dd739"),
            "Did you know that the battle of Megiddo was history's first recorded battle?",
            "Learn more about the bloodiest clashes in history in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("9f600996-bb90-4516-b002-70ce95d77f0c"),
            "Did you know the JRR Tolkien was inspired to write 'Lord of the Rings' by his love of Old English?",
            "Learn more about fantasy worlds in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("77e16c55-0a20-4010-9684-fd25760ca74b"),
            "Did you know that flies process visual information four times faster than humans?",
            "Learn more about the ways that animals can outsmart us in {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("2210f3f6-3619-45f9-b21a-f8a5095ef060"),
            "Did you know that the Norse vikings believed the self was made up of four different parts?",
            "Learn more about a much-misunderstood civilization in {PATHWAY_NAME}."
        ),
        DailyFact(
            UUID.fromString("aafe83f6-77a8-4195-a62b-25f6d30dc572"),
            "Did you know that the 'first philosopher', Thales, believed everything was made of water?",
            "Learn more ancient wisdom (and ancient mistakes!) in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("5cdfb503-7c6a-44fa-923a-fc6453f66c88"),
            "Did you know the world's first writing system was invented in ancient Sumer?",
            "Learn more about our distant past in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("fced1ad2-2c99-45b5-8345-28bb24c7e9f9"),
            "Did you know that Columbus was not the first European to reach the Americas?",
            "Learn more about the era of discovery and colonization in the {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("8f1a9a48-6d58-4706-92f1-6d9356a6d14a"),
            "Did you know that Leonardo {PATHWAY_NAME} and Michelangelo were great rivals?",
            "Learn more about renaissance art in the Da Vinci pathway."
        ),
        DailyFact(
            UUID.fromString("17eb67d2-8125-4c42-9f3b-eb6cb7aef397"),
            "Did you know that the ILOVEYOU virus was one of the most notorious 'worm' viruses to hit people's computers?",
            "Learn more about protecting yourself digitally in the {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("f609be7b-16df-4583-aecd-6222cc317d7e"),
            "Did you know that before the discovery of oxygen, it was thought that an element called 'phlogiston' was responsible for fire?",
            "Learn more about the building blocks of cheistry in our {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("3ca5d16a-fa7b-445c-9a07-4f3af19e55fc"),
            "Did you know that the village of Ōgimi in Japan has the longest-living people on earth?",
            "Learn more about the Japanese approach to wellbeing in the {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("476a0d0c-59bc-43ff-8897-f3afbfdbc417"),
            "Did you know that 'learned helplessness' may actually explain a lot of your problems in life?",
            "Learn more about discovering the 'good life' in {PATHWAY_NAME}."
        ),
        DailyFact(
            UUID.fromString("632c3924-335f-44e7-a05b-c2cd007771c0"),
            "Did you know that 'Tarquin the Proud' was the last king of Rome?",
            "Learn more about the greatest of all the ancient empires in the {PATHWAY_NAME} pathway."
        ),
        DailyFact(
            UUID.fromString("3f47f610-fe44-49a1-b20c-c231c4b1eb32"),
            "Did you know that it's estimated that, by 2050, 50% of the world's population will be obese?",
            "Learn more about our digestive systems and how they effect our health in {PATHWAY_NAME}."
        ),
        DailyFact(
            UUID.fromString("57db0c1d-1818-4aa2-9096-9da0855992fb"),
            "Did you know that {PATHWAY_NAME} is thought to have died on his own birthday?",
            "Learn more about 'The Bard' in our Shakespeare pathway."
        )
    )
}
