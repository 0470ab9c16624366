/*
 * Spring Data JPA repository for APISubscriber entities whose finder queries are derived from the
 * method names. Most finders cache their results in named caches, with keys built from the
 * arguments joined by underscores. The three write methods declared here (save, delete and the
 * delete by resource id and api name) clear every entry in each of those caches, so a cached
 * lookup does not outlive a change made through them. Inherited write methods that are not
 * redeclared here, such as saveAll, carry no eviction.
 */
package com.ai.bss.terminal.event.repository;

import com.ai.bss.terminal.event.model.APISubscriber;

import java.util.ArrayList;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.cache.annotation.Caching;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface APISubscriberRepository extends JpaRepository<APISubscriber, Long>, JpaSpecificationExecutor {

    /**
     * All entries are cleared because some caches are keyed by values like targetValue or
     * subscriberId, which cannot be derived from resourceId and apiName. The derived delete loads
     * the matching entities and removes them, which needs the surrounding transaction.
     */
    @Caching(evict = {
            @CacheEvict(value = "APISubscriberByResIdAndApiName", allEntries = true),
            @CacheEvict(value = "TargetValueAndApiName", allEntries = true),
            @CacheEvict(value = "APISubscriberBySubscriberIdAndName", allEntries = true),
            @CacheEvict(value = "APISubscriberByResIdAndApiName", allEntries = true),
            @CacheEvict(value = "TargetValueAndApiNameAndParams", allEntries = true),
            @CacheEvict(value = "SubscribeTargetAndTargetValueAndApiNameAndType", allEntries = true),
            @CacheEvict(value = "APISubscriberByTargetValue", allEntries = true),
            @CacheEvict(value = "APISubscriber", allEntries = true)
    })
    @Transactional
    void deleteAPISubscriberByResourceIdAndApiName(String resourceId, String apiName);

    /**
     * Redeclared only to add eviction. By default the eviction runs after the save returns, so a
     * save that throws leaves the caches untouched.
     */
    @Caching(evict = {
            @CacheEvict(value = "APISubscriberByResIdAndApiName", allEntries = true),
            @CacheEvict(value = "TargetValueAndApiName", allEntries = true),
            @CacheEvict(value = "APISubscriberBySubscriberIdAndName", allEntries = true),
            @CacheEvict(value = "APISubscriberByResIdAndApiName", allEntries = true),
            @CacheEvict(value = "TargetValueAndApiNameAndParams", allEntries = true),
            @CacheEvict(value = "SubscribeTargetAndTargetValueAndApiNameAndType", allEntries = true),
            @CacheEvict(value = "APISubscriberByTargetValue", allEntries = true),
            @CacheEvict(value = "APISubscriber", allEntries = true)
    })
    @Override
    <S extends APISubscriber> S save(S entity);

    /**
     * Same eviction as save, applied after the entity is removed.
     */
    @Caching(evict = {
            @CacheEvict(value = "APISubscriberByResIdAndApiName", allEntries = true),
            @CacheEvict(value = "TargetValueAndApiName", allEntries = true),
            @CacheEvict(value = "APISubscriberBySubscriberIdAndName", allEntries = true),
            @CacheEvict(value = "APISubscriberByResIdAndApiName", allEntries = true),
            @CacheEvict(value = "TargetValueAndApiNameAndParams", allEntries = true),
            @CacheEvict(value = "SubscribeTargetAndTargetValueAndApiNameAndType", allEntries = true),
            @CacheEvict(value = "APISubscriberByTargetValue", allEntries = true),
            @CacheEvict(value = "APISubscriber", allEntries = true)
    })
    @Override
    void delete(APISubscriber subscriber);

    /**
     * Not cached, so every call queries the database. Spring Data throws if more than one row
     * matches, because the return type is a single entity.
     */
    APISubscriber findByTargetValueAndApiNameAndUrlAndSubscriberDataType(
            String targetValue, String apiName, String url, String subscriberDataType);

    /**
     * Arguments "t1" and "a" give the key "t1_a".
     */
    @Cacheable(cacheNames = "TargetValueAndApiName", key = "#p0+'_'+#p1")
    ArrayList<APISubscriber> findByTargetValueAndApiName(String targetValue, String apiName);

    /**
     * A Long id is concatenated as text, so 42 and "x" give the key "42_x".
     */
    @Cacheable(cacheNames = "APISubscriberBySubscriberIdAndName", key = "#p0+'_'+#p1")
    APISubscriber findBySubscriberIdAndSubscriberName(Long subscriberId, String subscriberName);

    /**
     * The same resourceId and apiName pair is used by the delete above, which clears this cache.
     */
    @Cacheable(cacheNames = "APISubscriberByResIdAndApiName", key = "#p0+'_'+#p1")
    ArrayList<APISubscriber> findByResourceIdAndApiName(String resourceId, String apiName);

    /**
     * The key is built from all four arguments.
     */
    @Cacheable(cacheNames = "TargetValueAndApiNameAndParams", key = "#p0+'_'+#p1+'_'+#p2+'_'+#p3")
    APISubscriber findByTargetValueAndApiNameAndParamsAndSubscriberDataType(String targetValue, String apiName, String params, String subscriberDataType);

    /**
     * Arguments "s", "t", "a" and "x" give the key "s_t_a_x".
     */
    @Cacheable(cacheNames = "SubscribeTargetAndTargetValueAndApiNameAndType", key = "#p0+'_'+#p1+'_'+#p2+'_'+#p3")
    ArrayList<APISubscriber> findBySubscribeTargetAndTargetValueAndApiNameAndType(String subscribeTarget, String targetValue, String apiName, String type);

    /**
     * The key is the target value alone.
     */
    @Cacheable(cacheNames = "APISubscriberByTargetValue", key = "#p0")
    ArrayList<APISubscriber> findByTargetValue(String targetValue);

    /**
     * The key is the subscriber id alone.
     */
    @Cacheable(cacheNames = "APISubscriber", key = "#p0")
    APISubscriber findBySubscriberId(Long subscriberId);
}
