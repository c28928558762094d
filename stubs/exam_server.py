#!/usr/bin/env python3
"""Stand-in for the FLT exam API server. On localhost:8080 (URL.BASEURL_HOME) it answers
GET /flt_exam_list with the JSON file named on the command line, read on each request; else 404."""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class ExamHandler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path.split("?")[0] != "/flt_exam_list":
            return self.send_error(404)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(open(sys.argv[1], "rb").read())


HTTPServer(("localhost", 8080), ExamHandler).serve_forever()
