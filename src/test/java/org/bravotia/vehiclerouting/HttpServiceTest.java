/*
 * Starts the application and checks over HTTP that a CORS preflight from another origin gets that
 * origin echoed in Access-Control-Allow-Origin, and that an unmapped path answers 404.
 */
package org.bravotia.vehiclerouting;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;

import io.quarkus.test.junit.QuarkusTest;

import org.junit.jupiter.api.Test;

@QuarkusTest
class HttpServiceTest {

    @Test
    void answersCorsPreflightAndUnknownPaths() {
        given().header("Origin", "http://other.example").header("Access-Control-Request-Method", "GET")
                .when().options("/locations")
                .then().header("Access-Control-Allow-Origin", equalTo("http://other.example"));
        given().when().get("/no-such-path").then().statusCode(404);
    }
}
