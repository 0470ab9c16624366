/*
 * JPA entity for one API subscription row. The database fills the id on insert, and every other
 * field is a plain string set through its setter. The test reads and writes the table as
 * apisubscriber, with snake_case columns such as api_name and subscriber_data_type. Repository
 * lookups match on combinations of target value, resource id, api name, params, data type and
 * type, so those fields act as query keys rather than free text.
 */
package com.ai.bss.terminal.event.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class APISubscriber {

    /**
     * The database's identity column fills this on insert, so it stays null on a new instance
     * until the instance is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long subscriberId;
    private String subscriberName;
    private String resourceId;
    private String apiName;
    /**
     * Used as a lookup key, alone or together with apiName and other fields, by several repository
     * queries.
     */
    private String targetValue;
    private String url;
    /**
     * Part of the four-argument lookups, where it tells apart rows that share target value, api
     * name and params.
     */
    private String subscriberDataType;
    private String params;
    private String subscribeTarget;
    private String type;

    public Long getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(Long subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getSubscriberName() {
        return subscriberName;
    }

    public void setSubscriberName(String subscriberName) {
        this.subscriberName = subscriberName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubscriberDataType() {
        return subscriberDataType;
    }

    public void setSubscriberDataType(String subscriberDataType) {
        this.subscriberDataType = subscriberDataType;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getSubscribeTarget() {
        return subscribeTarget;
    }

    public void setSubscribeTarget(String subscribeTarget) {
        this.subscribeTarget = subscribeTarget;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
