/*
 * Integration tests that boot the full Spring context and run the three repositories against the
 * configured database. They use JdbcTemplate to change rows without going through the
 * repositories, which shows whether a lookup is served from cache or from the database. Each test
 * builds its own key from a random UUID or nanoTime, so rows left by other tests or earlier runs
 * don't match its queries.
 */
package com.ai.bss.terminal.event.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bss.terminal.event.model.APISubscriber;
import com.ai.bss.terminal.event.model.ResTerminalEvent;
import com.ai.bss.terminal.event.model.TerminalDataPoint;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class RepositoriesTest {

    @Autowired
    private APISubscriberRepository subscribers;

    @Autowired
    private ResTerminalEventRepository events;

    @Autowired
    private TerminalDataPointRepository dataPoints;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Uses one string as name, resource id and target value, so lookups on any of them only find
     * this test's rows. The other fields are fixed literals that the tests repeat in their query
     * arguments.
     */
    private APISubscriber saved(String value, String dataType) {
        APISubscriber s = new APISubscriber();
        s.setSubscriberName(value);
        s.setResourceId(value);
        s.setApiName("api");
        s.setTargetValue(value);
        s.setUrl("url");
        s.setSubscriberDataType(dataType);
        s.setParams("p");
        s.setSubscribeTarget("s");
        s.setType("x");
        return subscribers.save(s);
    }

    private static List<Long> ids(List<APISubscriber> found) {
        // Keeps the result order, which matters because the results are compared with List.equals.
        return found.stream().map(APISubscriber::getSubscriberId).toList();
    }

    @Test
    void savedSubscriberIsFoundByTheCachedLookups() {
        String u = UUID.randomUUID().toString();
        Long id = saved(u, "A").getSubscriberId();
        assertEquals(List.of(id), ids(subscribers.findByTargetValueAndApiName(u, "api")));
        assertEquals(List.of(id), ids(subscribers.findByResourceIdAndApiName(u, "api")));
        assertEquals(List.of(id), ids(subscribers.findByTargetValue(u)));
        assertEquals(List.of(id), ids(subscribers.findBySubscribeTargetAndTargetValueAndApiNameAndType("s", u, "api", "x")));
        assertEquals(id, subscribers.findBySubscriberId(id).getSubscriberId());
        assertEquals(id, subscribers.findBySubscriberIdAndSubscriberName(id, u).getSubscriberId());
    }

    @Test
    void cachedLookupSeesTheDatabaseAgainAfterAnySaveOrDelete() {
        Long id = saved(UUID.randomUUID().toString(), "A").getSubscriberId();
        assertEquals("api", subscribers.findBySubscriberId(id).getApiName());
        // JDBC bypasses the repository, so the cached entry is not evicted and the next read still
        // returns "api".
        jdbc.update("update apisubscriber set api_name = 'changed' where subscriber_id = ?", id);
        assertEquals("api", subscribers.findBySubscriberId(id).getApiName());
        // Saving any other subscriber clears the cached entries, so the read that follows sees
        // "changed".
        APISubscriber other = saved(UUID.randomUUID().toString(), "A");
        assertEquals("changed", subscribers.findBySubscriberId(id).getApiName());
        jdbc.update("update apisubscriber set api_name = 'again' where subscriber_id = ?", id);
        // A delete clears the cache the same way, exposing the second JDBC change.
        subscribers.delete(other);
        assertEquals("again", subscribers.findBySubscriberId(id).getApiName());
    }

    @Test
    void uncachedLookupAlwaysReadsTheDatabase() {
        String u = UUID.randomUUID().toString();
        Long id = saved(u, "A").getSubscriberId();
        assertEquals(id, subscribers.findByTargetValueAndApiNameAndUrlAndSubscriberDataType(u, "api", "url", "A").getSubscriberId());
        // After this direct update the lookup must miss, which passes only if no cached result is
        // returned.
        jdbc.update("update apisubscriber set subscriber_data_type = 'B' where subscriber_id = ?", id);
        assertNull(subscribers.findByTargetValueAndApiNameAndUrlAndSubscriberDataType(u, "api", "url", "A"));
    }

    @Test
    void lookupByParamsKeysOnAllFourArguments() {
        String u = UUID.randomUUID().toString();
        Long a = saved(u, "A").getSubscriberId();
        // The two rows differ only in data type, so each four-argument lookup must return its own
        // row and not a cached result from the other.
        Long b = saved(u, "B").getSubscriberId();
        assertEquals(a, subscribers.findByTargetValueAndApiNameAndParamsAndSubscriberDataType(u, "api", "p", "A").getSubscriberId());
        assertEquals(b, subscribers.findByTargetValueAndApiNameAndParamsAndSubscriberDataType(u, "api", "p", "B").getSubscriberId());
    }

    @Test
    void deleteByResourceAndApiNameRemovesRowsWithoutATransactionOfTheCaller() {
        String u = UUID.randomUUID().toString();
        saved(u, "A");
        saved(u, "B");
        assertEquals(2, subscribers.findByResourceIdAndApiName(u, "api").size());
        // The test method has no transaction of its own, so this bulk delete succeeds only if the
        // repository provides one.
        subscribers.deleteAPISubscriberByResourceIdAndApiName(u, "api");
        assertEquals(List.of(), subscribers.findByResourceIdAndApiName(u, "api"));
    }

    @Test
    void findsSubscribersBySpecification() {
        String u = UUID.randomUUID().toString();
        Long id = saved(u, "A").getSubscriberId();
        // The Specification refers to the entity attribute name targetValue, not to the column
        // name.
        Specification<APISubscriber> byTarget = (root, query, cb) -> cb.equal(root.get("targetValue"), u);
        assertEquals(List.of(id), ids(subscribers.findAll(byTarget)));
    }

    @Test
    void addsUpdatesAndDeletesEventsByTerminalEventId() {
        // nanoTime serves as an event id that is unlikely to clash with existing rows.
        long eventId = System.nanoTime();
        // Returns the number of inserted rows, so 1 means exactly one event was written.
        assertEquals(1, events.addResTerminalEvent(7L, eventId, "first"));
        ResTerminalEvent event = events.findOne((root, query, cb) -> cb.equal(root.get("terminalEventId"), eventId)).orElseThrow();
        assertNotNull(event.getEventTime());
        assertEquals(1, events.updateResTerminalEvent("second", eventId));
        assertEquals("second", events.findById(event.getId()).orElseThrow().getEventContent());
        // The negated id matches no row written here, so the update count is 0.
        assertEquals(0, events.updateResTerminalEvent("second", -eventId));
        events.deleteResTerminalEvent(eventId);
        assertFalse(events.existsById(event.getId()));
    }

    @Test
    void savesTerminalDataPoint() {
        TerminalDataPoint point = new TerminalDataPoint();
        point.setResourceId(7L);
        point.setDataPointContent("temperature=21");
        point.setDataPointTime(LocalDateTime.of(2026, 1, 2, 3, 4, 5));
        // The later query reads point.getId(), which relies on the save filling the id into this
        // same instance.
        dataPoints.saveTerminalDataPoint(point);
        assertEquals("temperature=21", jdbc.queryForObject(
                "select data_point_content from terminal_data_point where id = ? and resource_id = 7 and data_point_time = ?",
                String.class, point.getId(), point.getDataPointTime()));
    }
}
