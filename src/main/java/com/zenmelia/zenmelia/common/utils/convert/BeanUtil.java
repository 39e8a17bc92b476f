/*
 * Converts maps, or lists of maps, into typed beans by writing them to a JSON string with Jackson
 * and reading that string back as the target type. Each converter builds a fresh ObjectMapper that
 * ignores keys with no matching property, and on an IOException prints the stack trace and returns
 * null. The class keeps one shared raw instance for callers of the instance method.
 */
package com.zenmelia.zenmelia.common.utils.convert;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 将map或list<map>转换成bean或list<bean></br>
 * 例： beanUtil = BeanUtil.getInstance();</br>
 *  Map<String, Object> map = new HashMap<>()</br>
 *  map.put("name","value");</br>
 *  User user = beanUtil.map2Bean(map, User.class);
 */
public class BeanUtil<T> {
    private static BeanUtil instance = new BeanUtil<>();

    public static BeanUtil getInstance(){
        return instance;
    }

    public static JavaType getCollectionType(ObjectMapper mapper, Class<?> collectionClass, Class<?>... elementClasses){
        // Builds a type such as ArrayList<User> from the container class and its element classes,
        // so Jackson knows what each list entry should become.
        return mapper.getTypeFactory().constructParametricType(collectionClass, elementClasses);
    }

    /**
     * List<Map<String,Object>>对象转化成List<T>对象
     * @param mapList
     * @param args
     * @return List<T>
     */
    public
    List<T> map2BeanForList(List<Map<String, Object>> mapList, Class<?>... args){
        List<T> list = null;
        ObjectMapper mapper = new ObjectMapper();
        // Jackson's default would make readValue fail on a map key that has no matching bean
        // property; turning it off lets such keys be skipped.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            String json = mapper.writeValueAsString(mapList);
            JavaType javaType = getCollectionType(mapper, ArrayList.class, args);
            list = (List<T> )mapper.readValue(json,javaType);
        }catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     *Map<String,Object>转化成Object
     * @param map
     * @param type
     * @return  Object的bean
     */
    public static <E> E map2Bean(Map<String, Object> map,Class<E> type){
        E t = null;
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            String json = mapper.writeValueAsString(map);
            t = mapper.readValue(json,type);
        }catch (IOException e) {
            e.printStackTrace();
        }
        return t;
    }
}
