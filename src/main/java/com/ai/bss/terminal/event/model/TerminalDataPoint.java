/*
 * JPA entity for one timestamped data point of a resource, stored in the terminal_data_point
 * table. Its content is a free-form string. The database fills the id on insert, and the test
 * reads it back from the same instance after saving.
 */
package com.ai.bss.terminal.event.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDateTime;

@Entity
public class TerminalDataPoint {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long resourceId;
    private String dataPointContent;
    /**
     * Mapped to the data_point_time column, which the test matches exactly against the value it
     * set.
     */
    private LocalDateTime dataPointTime;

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

    public String getDataPointContent() {
        return dataPointContent;
    }

    public void setDataPointContent(String dataPointContent) {
        this.dataPointContent = dataPointContent;
    }

    public LocalDateTime getDataPointTime() {
        return dataPointTime;
    }

    public void setDataPointTime(LocalDateTime dataPointTime) {
        this.dataPointTime = dataPointTime;
    }
}
