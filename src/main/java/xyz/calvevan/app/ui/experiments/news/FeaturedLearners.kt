/*
 * Keeps a fixed, in-memory set of thirty learner profiles for the news feed, built once when the
 * object is first touched and never changed afterwards. Each entry pairs a UUID with a username, a
 * streak count, a streak duration text, a shield count and two short quotes. Callers read the list
 * and choose entries from it; nothing here filters, sorts or looks up by id. Because the UUIDs are
 * parsed inside the object's initializer, a malformed id string fails the whole object on first
 * access, not just one entry.
 */
package xyz.calvevan.app.ui.experiments.news

import java.util.UUID

/**
 * As a Kotlin object, this is a single JVM-wide instance whose initializer runs lazily on first
 * access and only once, with the JVM's class initialization guarding it across threads. Any
 * exception thrown while building the list, such as UUID.fromString rejecting a string, surfaces
 * as ExceptionInInitializerError on that first access. Later accesses then fail with
 * NoClassDefFoundError rather than retrying. Adding an entry therefore needs a well-formed UUID
 * string, or every screen that reads this object breaks, not only the new entry.
 */
object FeaturedLearners {
    /**
     * listOf returns a read-only List that keeps declaration order, so any index-based pick
     * depends on where an entry sits here. The entries are not sorted by any field, and some
     * values repeat: streakCount 97 and 44 each appear twice, so ranking by streak needs a
     * tie-break. Across the entries, streakCount runs from 12 to 118 and shieldCount from 0 to 10.
     * streakDuration is free text in the form hours, "h", minutes, "m", with minutes not
     * zero-padded, as in "6h5m" and "2h0m", and every minute value here is below 60. The count and
     * the duration are typed in separately, and nothing derives one from the other or checks that
     * they agree.
     */
    val learners = listOf(
        FeaturedLearnerData(
            username = "greenthumb37",
            streakCount = 107,
            streakDuration = "18h22m",
            shieldCount = 2,
            learningGoal = "I wanted to boost my trivia skills for pub quizzes.",
            learningExperience = "It's super fun and I learn new stuff every day!",
            userId = UUID.fromString("ceafe72e-9587-4ddc-8635-a20ddb698110")
        ),
        FeaturedLearnerData(
            username = "wanderingghost",
            streakCount = 58,
            streakDuration = "10h45m",
            shieldCount = 5,
            learningGoal = "I needed something to do during my commute.",
            learningExperience = "The challenges are so engaging and competitive!",
            userId = UUID.fromString("77e16c55-0a20-4010-9684-fd25760ca74b")
        ),
        FeaturedLearnerData(
            username = "fireflybeach",
            streakCount = 93,
            streakDuration = "16h10m",
            shieldCount = 1,
            learningGoal = "I wanted to impress my friends with random facts.",
            learningExperience = "The gamification makes learning feel like a game!",
            userId = UUID.fromString("8f1a9a48-6d58-4706-92f1-6d9356a6d14a")
        ),
        FeaturedLearnerData(
            username = "silentwhistle",
            streakCount = 102,
            streakDuration = "17h30m",
            shieldCount = 8,
            learningGoal = "I’m a trivia nerd and wanted to level up my knowledge.",
            learningExperience = "The rewards system keeps me coming back for more!",
            userId = UUID.fromString("32ab803d-75cb-4e18-9a3a-b40c528fd86c")
        ),
        FeaturedLearnerData(
            username = "happyclouds",
            streakCount = 34,
            streakDuration = "6h5m",
            shieldCount = 3,
            learningGoal = "I was bored at home and needed a new hobby.",
            learningExperience = "I love the variety of topics; never gets old!",
            userId = UUID.fromString("39f2a68b-416d-4dcb-929b-1b9f1dfd706c")
        ),
        FeaturedLearnerData(
            username = "rustygear88",
            streakCount = 14,
            streakDuration = "2h0m",
            shieldCount = 0,
            learningGoal = "I heard it was good for brushing up on history.",
            learningExperience = "The graphics are cool and really draw me in!",
            userId = UUID.fromString("57db0c1d-1818-4aa2-9096-9da0855992fb")
        ),
        FeaturedLearnerData(
            username = "velvetfish21",
            streakCount = 32,
            streakDuration = "5h15m",
            shieldCount = 6,
            learningGoal = "I wanted to learn more about science in a fun way.",
            learningExperience = "It's easy to fit into my schedule; I can play anytime!",
            userId = UUID.fromString("580c4880-e02c-4a5e-8ea6-78a0a57dae2f")
        ),
        FeaturedLearnerData(
            username = "midnightcaffeine",
            streakCount = 103,
            streakDuration = "17h50m",
            shieldCount = 4,
            learningGoal = "I always wanted to be a trivia champion.",
            learningExperience = "The community is awesome and super supportive!",
            userId = UUID.fromString("6f38a5c0-5cb1-45e9-9859-f96d5610b83c")
        ),
        FeaturedLearnerData(
            username = "cosmicdrift45",
            streakCount = 29,
            streakDuration = "5h30m",
            shieldCount = 2,
            learningGoal = "I needed a break from social media.",
            learningExperience = "The quizzes are short but super interesting!",
            userId = UUID.fromString("3f47f610-fe44-49a1-b20c-c231c4b1eb32")
        ),
        FeaturedLearnerData(
            username = "electricmosaic89",
            streakCount = 97,
            streakDuration = "16h12m",
            shieldCount = 7,
            learningGoal = "I wanted to challenge myself and learn something new.",
            learningExperience = "The daily quests keep me motivated to log in!",
            userId = UUID.fromString("3a02d528-e445-415f-9ced-b497297b1511")
        ),
        FeaturedLearnerData(
            username = "randomthoughts02",
            streakCount = 78,
            streakDuration = "13h45m",
            shieldCount = 10,
            learningGoal = "I love learning random facts and sharing them.",
            learningExperience = "It's really satisfying to earn those cranes!",
            userId = UUID.fromString("aafe83f6-77a8-4195-a62b-25f6d30dc572")
        ),
        FeaturedLearnerData(
            username = "breezytraveler12",
            streakCount = 90,
            streakDuration = "15h5m",
            shieldCount = 1,
            learningGoal = "I needed a break from Netflix.",
            learningExperience = "I find myself laughing at the silly trivia sometimes!",
            userId = UUID.fromString("17eb67d2-8125-4c42-9f3b-eb6cb7aef397")
        ),
        FeaturedLearnerData(
            username = "shadowrunner56",
            streakCount = 21,
            streakDuration = "4h40m",
            shieldCount = 3,
            learningGoal = "I was looking for a fun way to study for exams.",
            learningExperience = "I can track my progress and it feels rewarding!",
            userId = UUID.fromString("fced1ad2-2c99-45b5-8345-28bb24c7e9f9")
        ),
        FeaturedLearnerData(
            username = "quirky_data",
            streakCount = 49,
            streakDuration = "8h15m",
            shieldCount = 9,
            learningGoal = "I got tired of boring study methods.",
            learningExperience = "The sound effects make it feel like a game!",
            userId = UUID.fromString("55b866dc-3b3e-42bf-9d5f-4375dee51e49")
        ),
        FeaturedLearnerData(
            username = "spinningtop18",
            streakCount = 89,
            streakDuration = "15h30m",
            shieldCount = 5,
            learningGoal = "I wanted to find a way to relax while learning.",
            learningExperience = "Every time I log in, I learn something new!",
            userId = UUID.fromString("9f600996-bb90-4516-b002-70ce95d77f0c")
        ),
        FeaturedLearnerData(
            username = "timelessriddle09",
            streakCount = 17,
            streakDuration = "3h50m",
            shieldCount = 2,
            learningGoal = "I thought it'd be fun to compete with friends.",
            learningExperience = "The different levels keep it exciting!",
            userId = UUID.fromString("5cdfb503-7c6a-44fa-923a-fc6453f66c88")
        ),
        FeaturedLearnerData(
            username = "pixelateddream33",
            streakCount = 28,
            streakDuration = "5h25m",
            shieldCount = 0,
            learningGoal = "I just wanted something to do during lunch breaks.",
            learningExperience = "I love how quickly I can jump into a quiz!",
            userId = UUID.fromString("a3cf6d0d-54c5-40c6-a8e4-68d8dc3ab7a6")
        ),
        FeaturedLearnerData(
            username = "lostintranslation44",
            streakCount = 84,
            streakDuration = "14h10m",
            shieldCount = 8,
            learningGoal = "I wanted to explore new topics I never thought about.",
            learningExperience = "The graphics and design are top-notch!",
            userId = UUID.fromString("f201c3c4-cb8a-4c62-92e9-c19a1f517943")
        ),
        FeaturedLearnerData(
            username = "hiddenjourney76",
            streakCount = 35,
            streakDuration = "6h5m",
            shieldCount = 1,
            learningGoal = "My friend recommended it for fun learning.",
            learningExperience = "It's cool to see how much I've improved over time!",
            userId = UUID.fromString("b353a8cc-d19f-4404-8cd9-cc80452f6ba9")
        ),
        FeaturedLearnerData(
            username = "curiousmaple22",
            streakCount = 54,
            streakDuration = "9h30m",
            shieldCount = 6,
            learningGoal = "I enjoy playing trivia games at home.",
            learningExperience = "The timers add an exciting challenge!",
            userId = UUID.fromString("2e7a6c74-5654-45a5-a643-0f7a6eaab86a")
        ),
        FeaturedLearnerData(
            username = "breezyhorizon30",
            streakCount = 97,
            streakDuration = "16h15m",
            shieldCount = 0,
            learningGoal = "I wanted to improve my general knowledge.",
            learningExperience = "It's a great way to stay sharp and learn!",
            userId = UUID.fromString("f609be7b-16df-4583-aecd-6222cc317d7e")
        ),
        FeaturedLearnerData(
            username = "laughingparrot05",
            streakCount = 85,
            streakDuration = "14h50m",
            shieldCount = 4,
            learningGoal = "I was curious about all the random facts I could learn.",
            learningExperience = "The quizzes are just the right length!",
            userId = UUID.fromString("9369cc5b-1506-494c-a39b-9b8291f5e369")
        ),
        FeaturedLearnerData(
            username = "driftingink99",
            streakCount = 73,
            streakDuration = "12h5m",
            shieldCount = 3,
            learningGoal = "I wanted to spice up my boring evenings.",
            learningExperience = "I love the different formats of the quizzes!",
            userId = UUID.fromString("8e9c60eb-c15a-40ac-b26e-64c9278dd739")
        ),
        FeaturedLearnerData(
            username = "silverkey19",
            streakCount = 118,
            streakDuration = "20h0m",
            shieldCount = 7,
            learningGoal = "I wanted to expand my horizons beyond my job.",
            learningExperience = "It feels great to unlock new levels!",
            userId = UUID.fromString("0340cb5a-80c8-46de-8835-cce0912dac29")
        ),
        FeaturedLearnerData(
            username = "brightstarling27",
            streakCount = 63,
            streakDuration = "11h50m",
            shieldCount = 1,
            learningGoal = "I like to keep my brain active.",
            learningExperience = "The fact that I can earn rewards keeps it interesting!",
            userId = UUID.fromString("c2c5b3bf-0660-4ab4-aa55-bb063e85baa8")
        ),
        FeaturedLearnerData(
            username = "quietexplorer84",
            streakCount = 52,
            streakDuration = "9h35m",
            shieldCount = 5,
            learningGoal = "I’m trying to learn more about the world around me.",
            learningExperience = "The app makes learning feel effortless!",
            userId = UUID.fromString("632c3924-335f-44e7-a05b-c2cd007771c0")
        ),
        FeaturedLearnerData(
            username = "mischievouspanda11",
            streakCount = 44,
            streakDuration = "7h20m",
            shieldCount = 9,
            learningGoal = "I joined to compete with my friends.",
            learningExperience = "I appreciate the quick feedback on my performance!",
            userId = UUID.fromString("476a0d0c-59bc-43ff-8897-f3afbfdbc417")
        ),
        FeaturedLearnerData(
            username = "rollingstone58",
            streakCount = 43,
            streakDuration = "7h45m",
            shieldCount = 4,
            learningGoal = "I’m always looking for ways to improve myself.",
            learningExperience = "The trivia is super diverse and never boring!",
            userId = UUID.fromString("2210f3f6-3619-45f9-b21a-f8a5095ef060")
        ),
        FeaturedLearnerData(
            username = "daydreamingfox25",
            streakCount = 44,
            streakDuration = "7h55m",
            shieldCount = 2,
            learningGoal = "I wanted to have fun while learning new things.",
            learningExperience = "The design makes it so user-friendly!",
            userId = UUID.fromString("3ca5d16a-fa7b-445c-9a07-4f3af19e55fc")
        ),
        FeaturedLearnerData(
            username = "wanderingwhale70",
            streakCount = 12,
            streakDuration = "2h30m",
            shieldCount = 0,
            learningGoal = "I love games and wanted to learn at the same time.",
            learningExperience = "It’s great for winding down after a long day!",
            userId = UUID.fromString("840d9938-68c1-4d9a-8728-af169d2f0449")
        ),
    )
}
