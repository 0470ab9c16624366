/*
 * JPA entity recording one event raised for a resource. The database assigns the id.
 * terminalEventId is the key the repository uses to update the content of matching rows and to
 * delete them. The test shows eventTime is set when an event is added through the repository, even
 * though the caller passes no time.
 */
package com.ai.bss.terminal.event.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDateTime;

@Entity
public class ResTerminalEvent {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long resourceId;
    /**
     * Key for the repository's update and delete queries, which act on every row carrying this
     * value.
     */
    private Long terminalEventId;
    private String eventContent;
    /**
     * Not supplied by the repository's add call; the test only checks that it is non-null after
     * insertion.
     */
    private LocalDateTime eventTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public Long getTerminalEventId() {
        return terminalEventId;
    }

    public void setTerminalEventId(Long terminalEventId) {
        this.terminalEventId = terminalEventId;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public LocalDateTime getEventTime() {
        return eventTime;
    }

    public void setEventTime(LocalDateTime eventTime) {
        this.eventTime = eventTime;
    }
}
